package com.eltavel.nursingcarenewserver.mapper;

import com.eltavel.nursingcarenewserver.pojo.dto.NursingOverviewDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingServiceDistributionDto;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingOverviewReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingServiceDistributionReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingTrendReqVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 护理统计Mapper接口
 * @Description: 护理统计Mapper接口
 */
@Mapper
public interface NursingStatisticsMapper {
    
    /**
     * 获取护理概览数据
     */
    NursingOverviewDto getNursingOverview(@Param("req") NursingOverviewReqVO req);
    
    /**
     * 获取护理趋势数据(按天)
     */
    List<Map<String, Object>> getNursingTrendByDay(@Param("req") NursingTrendReqVO req);
    
    /**
     * 获取护理趋势数据(按周)
     */
    List<Map<String, Object>> getNursingTrendByWeek(@Param("req") NursingTrendReqVO req);
    
    /**
     * 获取护理趋势数据(按月)
     */
    List<Map<String, Object>> getNursingTrendByMonth(@Param("req") NursingTrendReqVO req);
    
    /**
     * 获取护理服务分布数据
     */
    List<NursingServiceDistributionDto> getNursingServiceDistribution(@Param("req") NursingServiceDistributionReqVO req);
}
