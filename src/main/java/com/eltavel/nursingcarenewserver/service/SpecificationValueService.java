package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;

/**
 * <p>
 * 规格值表 服务类
 * </p>
 *
 */
public interface SpecificationValueService extends IService<SpecificationValue> {

}
