package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Specification;

import org.mapstruct.Mapper;

/**
 * <p>
 * 商品规格表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface SpecificationMapper extends BaseMapper<Specification> {

}
