package com.eltavel.nursingcarenewserver.service;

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

import java.util.List;

/**
 * 数据统计服务类
 */
public interface DataStatisticsService {

    /**
     * 服务执行信息
     */
    MetricsDataVO metricsData(DataStatisticsReqVO reqVO);

    /**
     * 每日动态数据(今日)
     */
    DailyDynamicsDataVO getDailyDynamics(DataStatisticsReqVO reqVO);

    /**
     * 点评分析
     */
    ReviewAnalysisDataVO getReviewAnalysis(DataStatisticsReqVO reqVO);

    /**
     * 服务项目
     */
    ServiceProjectsVO getServiceProjects(DataStatisticsReqVO reqVO);

    /**
     * 服务订单
     */
    ServiceOrdersVO getServiceOrders(DataStatisticsReqVO reqVO);

    /**
     * 订单趋势
     */
    OrderTrendVO getOrderTrend(DataStatisticsReqVO reqVO);

    /**
     * 顾客统计
     */
    PatientStatisticsVO getPatientStatistics(DataStatisticsReqVO reqVO);

    /**
     * 个案管理师
     */
    List<CaseManagerStatistics> getDoctorServiceStatistics(DataStatisticsReqVO reqVO);

    /**
     * 实时大屏服务人员分布——获取在进行服务的服务人员与其当前坐标
     */
    List<ServiceDoctorLocationResVO> getInServiceDoctorCurrentLocation(DataStatisticsReqVO reqVO);
}
