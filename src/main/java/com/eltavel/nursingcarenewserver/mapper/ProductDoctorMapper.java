/*
 * Inherits BaseMapper CRUD for ProductDoctor rows and declares nothing else.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctor;

public interface ProductDoctorMapper extends BaseMapper<ProductDoctor> {
}
