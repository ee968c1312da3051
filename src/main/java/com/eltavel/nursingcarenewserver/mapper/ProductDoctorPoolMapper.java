/*
 * Inherits BaseMapper CRUD for ProductDoctorPool rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;

public interface ProductDoctorPoolMapper extends BaseMapper<ProductDoctorPool> {

}
