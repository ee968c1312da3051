/*
 * Gives BaseMapper CRUD for CancelReason rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.CancelReason;

import org.mapstruct.Mapper;

@Mapper
public interface CancelReasonMapper extends BaseMapper<CancelReason> {
}
