/*
 * Gives BaseMapper CRUD for FlowOrderRelEntity rows, registered through MyBatis's @Mapper
 * annotation.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.FlowOrderRelEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FlowOrderRelMapper extends BaseMapper<FlowOrderRelEntity> {
}
