package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.dto.SeparateAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.vo.SeparateAccountRuleVO;

import java.util.List;

/**
 * <p>
 * 分账规则表 服务类
 * </p>
 */
public interface SeparateAccountRuleService {

    /**
     * 根据规则viewId更新分账规则
     */
    boolean update(SeparateAccountRuleDTO dto);

    /**
     * 根据id查询单个分账规则
     */
    SeparateAccountRuleVO getVOById(Long id);

    /**
     * 按名称查询分账规则列表，名称为空时查询全部
     */
    List<SeparateAccountRuleVO> listVO(String name);
}
