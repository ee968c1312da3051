/*
 * Serves three POST endpoints that take a validated JSON body, pass it to
 * NursingStatisticsService, and wrap the outcome in BaseResponse. Each handler logs the request,
 * logs a summary drawn from the result, then maps IllegalArgumentException to an error carrying
 * its message and any other exception to a generic retry message, so details of unexpected
 * failures stay in the log. Because of @Validated, bean validation runs before the method body,
 * and a violation is raised by Spring outside these try blocks, so these handlers never catch it.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.NursingOverviewDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingServiceDistributionDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingTrendDto;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingOverviewReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingServiceDistributionReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingTrendReqVO;
import com.eltavel.nursingcarenewserver.service.NursingStatisticsService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 护理统计API控制器
 */
@Slf4j
@RestController
@RequestMapping("/api/nursing")
@Api(tags = "护理统计API")
public class NursingStatisticsController {

    @Autowired
    private NursingStatisticsService nursingStatisticsService;

    /**
     * 护理概览
     */
    @ApiOperation("护理概览")
    @PostMapping("/overview")
    public BaseResponse<NursingOverviewDto> getNursingOverview(@RequestBody @Validated NursingOverviewReqVO reqVO) {
        log.info("获取护理概览数据请求：{}", reqVO);
        try {
            NursingOverviewDto result = nursingStatisticsService.getNursingOverview(reqVO);
            // The summary log reads fields of the result, so a null result throws here and is
            // answered by the generic catch, not by success.
            log.info("获取护理概览数据成功，服务患者数：{}，护理订单数：{}，总服务金额：{}，服务完成率：{}%", 
                    result.getTotalPatients(), result.getTotalOrders(), 
                    result.getTotalAmount(), result.getCompletionRate());
            return BaseResponse.success(result);
        } catch (IllegalArgumentException e) {
            log.warn("获取护理概览数据参数错误：{}", e.getMessage());
            return BaseResponse.error("参数错误：" + e.getMessage());
        } catch (Exception e) {
            log.error("获取护理概览数据失败", e);
            return BaseResponse.error("系统异常，请稍后重试");
        }
    }

    /**
     * 护理趋势
     */
    @ApiOperation("护理趋势")
    @PostMapping("/trend")
    public BaseResponse<NursingTrendDto> getNursingTrend(@RequestBody @Validated NursingTrendReqVO reqVO) {
        log.info("获取护理趋势数据请求：{}", reqVO);
        try {
            NursingTrendDto result = nursingStatisticsService.getNursingTrend(reqVO);
            // The count comes from getXAxisData().size(), so a null x-axis list turns a computed
            // trend into the generic error response.
            log.info("获取护理趋势数据成功，数据点数量：{}", result.getXAxisData().size());
            return BaseResponse.success(result);
        } catch (IllegalArgumentException e) {
            log.warn("获取护理趋势数据参数错误：{}", e.getMessage());
            return BaseResponse.error("参数错误：" + e.getMessage());
        } catch (Exception e) {
            log.error("获取护理趋势数据失败", e);
            return BaseResponse.error("系统异常，请稍后重试");
        }
    }

    /**
     * 护理服务分布
     */
    @ApiOperation("护理服务分布")
    @PostMapping("/service-distribution")
    public BaseResponse<List<NursingServiceDistributionDto>> getNursingServiceDistribution(@RequestBody @Validated NursingServiceDistributionReqVO reqVO) {
        log.info("获取护理服务分布数据请求：{}", reqVO);
        try {
            List<NursingServiceDistributionDto> result = nursingStatisticsService.getNursingServiceDistribution(reqVO);
            // The count is the size of the returned list; an empty list is still a success with a
            // count of 0.
            log.info("获取护理服务分布数据成功，服务类型数量：{}", result.size());
            return BaseResponse.success(result);
        } catch (IllegalArgumentException e) {
            log.warn("获取护理服务分布数据参数错误：{}", e.getMessage());
            return BaseResponse.error("参数错误：" + e.getMessage());
        } catch (Exception e) {
            log.error("获取护理服务分布数据失败", e);
            return BaseResponse.error("系统异常，请稍后重试");
        }
    }
}
