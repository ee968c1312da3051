package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;

import org.mapstruct.Mapper;

/**
 * <p>
 * 商品规格值表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SpecificationValueMapper extends BaseMapper<SpecificationValue> {

}
