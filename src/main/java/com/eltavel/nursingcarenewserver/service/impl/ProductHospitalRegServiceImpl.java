/*
 * Reads which institutions a product is linked to: besides the inherited MyBatis-Plus CRUD, its
 * one query returns every ProductHospitalReg row whose productViewId equals the given value.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ProductHospitalRegMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;
import com.eltavel.nursingcarenewserver.service.ProductHospitalRegService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 套餐关联机构 服务实现类
 * </p>
 */
@Service
public class ProductHospitalRegServiceImpl extends ServiceImpl<ProductHospitalRegMapper, ProductHospitalReg> implements ProductHospitalRegService {

    @Override
    public List<ProductHospitalReg> selectProductHospitalRegByViewId(String productViewId) {
        // Returns an empty list rather than null when nothing matches, and returns every matching
        // row when several exist.
        return this.list(new LambdaQueryWrapper<ProductHospitalReg>()
                .eq(ProductHospitalReg::getProductViewId, productViewId));
    }
}
