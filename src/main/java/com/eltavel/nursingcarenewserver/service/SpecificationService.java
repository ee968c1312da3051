/*
 * Adds two management listings to the MyBatis-Plus IService for Specification: every
 * specification, and the values that belong to one specification id.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.Specification;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;

import java.util.List;

/**
 * <p>
 * 规格表 服务类
 * </p>
 *
 */
public interface SpecificationService extends IService<Specification> {

    List<Specification> managementSpecificationList();

    List<SpecificationValue> managementSpecificationValueList(Long specificationId);

}
