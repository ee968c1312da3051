/*
 * Inherits MyBatis-Plus BaseMapper CRUD for AppointmentJunk rows and declares nothing else.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;

import org.mapstruct.Mapper;

@Mapper
public interface AppointmentJunkMapper extends BaseMapper<AppointmentJunk> {
}
