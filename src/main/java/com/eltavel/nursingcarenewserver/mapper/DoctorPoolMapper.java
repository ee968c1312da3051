/*
 * Gives BaseMapper CRUD for DoctorPool rows, registered through MyBatis's @Mapper annotation.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DoctorPoolMapper extends BaseMapper<DoctorPool> {
}
