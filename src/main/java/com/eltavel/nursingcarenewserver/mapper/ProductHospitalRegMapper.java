/*
 * Inherits BaseMapper CRUD for ProductHospitalReg rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;

public interface ProductHospitalRegMapper extends BaseMapper<ProductHospitalReg> {
}
