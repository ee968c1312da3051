package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;

/**
 * <p>
 * 套餐负责医生池 服务类
 * </p>
 * Only the generic MyBatis-Plus IService operations are used; rows are keyed by the product
 * viewId (product_id).
 */
public interface ProductDoctorPoolService extends IService<ProductDoctorPool> {

}
