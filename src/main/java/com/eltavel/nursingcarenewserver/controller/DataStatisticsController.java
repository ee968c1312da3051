/*
 * Backs a statistics dashboard with nine POST endpoints under /data/statistics/api. They cover key
 * metrics, daily activity, reviews, service projects and orders, order trends, patients, per-nurse
 * service counts and live nurse locations. Every endpoint takes the same DataStatisticsReqVO body,
 * passes it unchanged to one DataStatisticsService method and wraps the result in success. The
 * body carries no @Validated, so any check on its fields is up to the service. The endpoints are
 * independent of one another, and the class keeps no state beyond the injected service.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.req.DataStatisticsReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.CaseManagerStatistics;
import com.eltavel.nursingcarenewserver.pojo.vo.DailyDynamicsDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.MetricsDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OrderTrendVO;
import com.eltavel.nursingcarenewserver.pojo.vo.PatientStatisticsVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ReviewAnalysisDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceDoctorLocationResVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceOrdersVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceProjectsVO;
import com.eltavel.nursingcarenewserver.service.DataStatisticsService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/data/statistics/api")
@Api(tags = "数据统计API")
public class DataStatisticsController {

    @Autowired
    private DataStatisticsService dataStatisticsService;

    @PostMapping("/metricsData")
    @ApiOperation(value = "关键指标信息(已完成订单、以服务人数、交易总额、护士人数统计)")
    public BaseResponse<MetricsDataVO> metricsData(@RequestBody DataStatisticsReqVO reqVO){
        // The key metrics are completed orders, people served, total transaction amount and nurse
        // count, all produced by the service from the same request body.
        return BaseResponse.success(dataStatisticsService.metricsData(reqVO));
    }

    @PostMapping("/daily-dynamics")
    @ApiOperation(value = "获取当日动态信息(当日新增、当日完成)")
    public BaseResponse<DailyDynamicsDataVO> getDailyDynamics(@RequestBody DataStatisticsReqVO reqVO) {
        // Returns the day's new and completed figures. How the day is determined is left to the
        // service; this handler computes nothing itself.
        return BaseResponse.success(dataStatisticsService.getDailyDynamics(reqVO));
    }

    @PostMapping("/review-analysis")
    @ApiOperation(value = "获取评价分析信息")
    public BaseResponse<ReviewAnalysisDataVO> getReviewAnalysis(@RequestBody DataStatisticsReqVO reqVO){
        return BaseResponse.success(dataStatisticsService.getReviewAnalysis(reqVO));
    }

    @PostMapping("/service-projects")
    @ApiOperation(value = "获取服务项目统计信息")
    public BaseResponse<ServiceProjectsVO> getServiceProjects(@RequestBody DataStatisticsReqVO reqVO){
        return BaseResponse.success(dataStatisticsService.getServiceProjects(reqVO));
    }

    @PostMapping("/service-orders")
    @ApiOperation(value = "获取服务订单统计信息")
    public BaseResponse<ServiceOrdersVO> getServiceOrders(@RequestBody DataStatisticsReqVO reqVO){
        return BaseResponse.success(dataStatisticsService.getServiceOrders(reqVO));
    }

    @PostMapping("/order-trend")
    @ApiOperation(value = "获取新增/完成订单趋势信息")
    public BaseResponse<OrderTrendVO> getOrderTrend(@RequestBody DataStatisticsReqVO reqVO){
        // The trend of new and completed orders is computed entirely by the service from the
        // request body.
        return BaseResponse.success(dataStatisticsService.getOrderTrend(reqVO));
    }

    @PostMapping("/patient-statistics")
    @ApiOperation(value = "获取服务就诊人统计信息")
    public BaseResponse<PatientStatisticsVO> getPatientStatistics(@RequestBody DataStatisticsReqVO reqVO){
        return BaseResponse.success(dataStatisticsService.getPatientStatistics(reqVO));
    }


    @PostMapping("/doctor-service-statistics")
    @ApiOperation(value = "获取护士服务统计信息")
    public BaseResponse<List<CaseManagerStatistics>> getDoctorServiceStatistics(@RequestBody DataStatisticsReqVO reqVO){
        // This endpoint and the location endpoint return lists rather than a single view object,
        // and each list is passed back exactly as the service builds it.
        return BaseResponse.success(dataStatisticsService.getDoctorServiceStatistics(reqVO));
    }

    @PostMapping("/doctor-current-location")
    @ApiOperation(value = "获取服务中护士当前位置信息")
    public BaseResponse<List<ServiceDoctorLocationResVO>> getInServiceDoctorCurrentLocation(@RequestBody DataStatisticsReqVO reqVO){
        // Reports current positions only for the nurses the service treats as in service, using
        // the same request body as the other statistics.
        return BaseResponse.success(dataStatisticsService.getInServiceDoctorCurrentLocation(reqVO));
    }


}
