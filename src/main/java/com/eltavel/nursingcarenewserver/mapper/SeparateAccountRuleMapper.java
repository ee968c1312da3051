package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRule;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 分账规则表 Mapper 接口
 * </p>
 *
 */

@Mapper
public interface SeparateAccountRuleMapper extends BaseMapper<SeparateAccountRule> {

}
