/*
 * Summary template access: BaseMapper CRUD plus two list queries into SummaryTemplateListDto. The
 * manager list takes a whole QuerySummaryTemplateVo as its parameter object, and the doctor list
 * is filtered by organ id and title.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.SummaryTemplateListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.SummaryTemplate;
import com.eltavel.nursingcarenewserver.pojo.vo.QuerySummaryTemplateVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统管理端用户摘要模板表 Mapper 接口
 * </p>
 */
public interface SummaryTemplateMapper extends BaseMapper<SummaryTemplate> {

    List<SummaryTemplateListDto> queryManagerList(QuerySummaryTemplateVo querySummaryTemplateVo);

    List<SummaryTemplateListDto> queryDoctorList(@Param("organId") Integer organId, @Param("title") String title);

}
