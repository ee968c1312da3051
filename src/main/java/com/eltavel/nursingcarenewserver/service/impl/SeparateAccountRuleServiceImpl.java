/*
 * Serves split-account rules straight through the injected mapper. update copies a DTO onto an
 * entity and updates the rows with the same viewId. getVOById and listVO read entities and turn
 * each one into a VO through toVO. The service holds no state besides the mapper.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.mapper.SeparateAccountRuleMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.SeparateAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRule;
import com.eltavel.nursingcarenewserver.pojo.vo.SeparateAccountRuleVO;
import com.eltavel.nursingcarenewserver.service.SeparateAccountRuleService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 分账规则表 服务实现类
 * </p>
 */
@Service
public class SeparateAccountRuleServiceImpl implements SeparateAccountRuleService {

    @Resource
    private SeparateAccountRuleMapper separateAccountRuleMapper;

    @Override
    public boolean update(SeparateAccountRuleDTO dto) {
        SeparateAccountRule rule = new SeparateAccountRule();
        // Properties are copied by name, so DTO fields that SeparateAccountRule lacks are ignored,
        // and entity fields the DTO leaves null stay null.
        BeanUtils.copyProperties(dto, rule);
        // 只更新非空字段
        int updated = separateAccountRuleMapper.update(rule, new LambdaQueryWrapper<SeparateAccountRule>()
                .eq(SeparateAccountRule::getViewId, dto.getViewId()));
        // True when the mapper reports at least one changed row, so a viewId that matches nothing
        // gives false.
        return updated > 0;
    }

    @Override
    public SeparateAccountRuleVO getVOById(Long id) {
        SeparateAccountRule rule = separateAccountRuleMapper.selectById(id);
        // A missing id yields null rather than an empty VO, so callers must check for it.
        if (null == rule) {
            return null;
        }
        return toVO(rule);
    }

    @Override
    public List<SeparateAccountRuleVO> listVO(String name) {
        LambdaQueryWrapper<SeparateAccountRule> queryWrapper = new LambdaQueryWrapper<>();
        // The like condition is added only when name has non-whitespace text, so a null or blank
        // name lists every rule. like matches the value anywhere in the name.
        queryWrapper.like(StringUtils.isNotBlank(name), SeparateAccountRule::getName, name);
        List<SeparateAccountRule> rules = separateAccountRuleMapper.selectList(queryWrapper);
        return rules.stream().map(this::toVO).collect(Collectors.toList());
    }

    private SeparateAccountRuleVO toVO(SeparateAccountRule rule) {
        SeparateAccountRuleVO vo = new SeparateAccountRuleVO();
        BeanUtils.copyProperties(rule, vo);
        return vo;
    }
}
