/*
 * Gives BaseMapper CRUD for CommonSick rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.CommonSick;

import org.mapstruct.Mapper;

@Mapper
public interface CommonSickMapper extends BaseMapper<CommonSick> {
}
