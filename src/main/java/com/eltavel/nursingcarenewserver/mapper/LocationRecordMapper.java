/*
 * Gives BaseMapper CRUD for LocationRecord rows, registered through MyBatis's @Mapper annotation.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.LocationRecord;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LocationRecordMapper extends BaseMapper<LocationRecord> {
}
