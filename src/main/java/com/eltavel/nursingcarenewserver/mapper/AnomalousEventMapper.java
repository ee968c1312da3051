/*
 * Gives MyBatis-Plus BaseMapper CRUD for AnomalousEventEntity rows and declares no methods of its
 * own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AnomalousEventMapper extends BaseMapper<AnomalousEventEntity> {
}
