package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.SummaryTemplateListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.SummaryTemplate;
import com.eltavel.nursingcarenewserver.pojo.vo.QuerySummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveSummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateSummaryTemplateVo;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * <p>
 * 护理小结模版 服务类
 * </p>
 */
public interface SummaryTemplateService extends IService<SummaryTemplate> {

    /**
     * 新增模版，标题不能重复
     */
    BaseResponse<String> saveTemplate(SaveSummaryTemplateVo summaryTemplateVo);

    /**
     * 编辑模版
     */
    BaseResponse<String> updateTemplate(UpdateSummaryTemplateVo updateSummaryTemplateVo);

    /**
     * 管理端模版列表
     */
    List<SummaryTemplateListDto> managerList(QuerySummaryTemplateVo querySummaryTemplateVo);

    /**
     * 医生端模版列表（机构下启用的模版，可按标题搜索）
     */
    List<SummaryTemplateListDto> doctorList(Integer organId, String title);
}
