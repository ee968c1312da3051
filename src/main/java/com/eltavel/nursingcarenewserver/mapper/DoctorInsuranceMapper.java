/*
 * Gives BaseMapper CRUD for DoctorInsurance rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorInsurance;

import org.mapstruct.Mapper;

@Mapper
public interface DoctorInsuranceMapper extends BaseMapper<DoctorInsurance> {

}
