package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorListPageDto;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctor;
import com.eltavel.nursingcarenewserver.pojo.vo.ProductDoctorListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductDoctorVo;

import java.util.List;

/**
 * <p>
 * 套餐复诊医生 服务类
 * </p>
 * Rows are keyed by the product viewId (product_id).
 */
public interface ProductDoctorService extends IService<ProductDoctor> {

    /**
     * Replaces the product's revisit doctors; "YES" on success, "NO" on failure.
     */
    String saveProductDoctor(SaveProductDoctorVo saveProductDoctorVo);

    /**
     * 查询医生列表分页
     */
    ProductDoctorListPageDto getDoctorListPage(ProductDoctorListVo productDoctorListVo);

    /**
     * 套餐的全部复诊医生
     */
    List<ProductDoctorDto> getDoctors(String productViewId);
}
