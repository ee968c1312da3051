package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.dto.NursingOverviewDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingServiceDistributionDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingTrendDto;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingOverviewReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingServiceDistributionReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingTrendReqVO;

import java.util.List;

/**
 * 护理统计服务接口
 */
public interface NursingStatisticsService {

    /**
     * 护理概览
     */
    NursingOverviewDto getNursingOverview(NursingOverviewReqVO reqVO);

    /**
     * 护理趋势（按天/周/月）
     */
    NursingTrendDto getNursingTrend(NursingTrendReqVO reqVO);

    /**
     * 护理服务分布
     */
    List<NursingServiceDistributionDto> getNursingServiceDistribution(NursingServiceDistributionReqVO reqVO);
}
