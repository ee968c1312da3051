package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SickData;

import org.mapstruct.Mapper;

/**
 * <p>
 * 病历表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SickDataMapper extends BaseMapper<SickData> {

}
