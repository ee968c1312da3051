package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;

import java.util.List;

/**
 * <p>
 * 套餐关联机构 服务类
 * </p>
 */
public interface ProductHospitalRegService extends IService<ProductHospitalReg> {

    /**
     * 查询套餐关联的机构
     *
     * @param productViewId 套餐viewId
     * @return 关联机构列表
     */
    List<ProductHospitalReg> selectProductHospitalRegByViewId(String productViewId);
}
