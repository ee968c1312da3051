/*
 * Gives BaseMapper CRUD for InsuranceType rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.InsuranceType;

import org.mapstruct.Mapper;

@Mapper
public interface InsuranceTypeMapper extends BaseMapper<InsuranceType> {
}
