/*
 * Builds the aggregate figures behind a statistics dashboard for one or more organisations:
 * completed-order metrics, today's activity, review satisfaction rates, project and order counts,
 * a daily completion trend, patient gender and age buckets, per-case-manager workload and star
 * ratings, and the live positions of staff who are currently serving. Every method reads its
 * filters from a DataStatisticsReqVO, queries the order, appointment, doctor-pool and
 * product-registration mappers, and folds the rows into a view object in memory. Review data comes
 * from a remote evaluation service, and alarm and location data from two other services. The
 * methods share no mutable state and can be called in any order.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.eltavel.nursingcarenewserver.manage.DoctorUserEvaluationFeignClient;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.DoctorPoolMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductHospitalRegMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.pojo.bo.RefuseAppointOrdersCountBO;
import com.eltavel.nursingcarenewserver.pojo.bo.ServiceOrdersBO;
import com.eltavel.nursingcarenewserver.pojo.bo.ServiceProjectStatisticsBO;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.req.DataStatisticsReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.CaseManagerStatistics;
import com.eltavel.nursingcarenewserver.pojo.vo.DailyDynamicsDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;
import com.eltavel.nursingcarenewserver.pojo.vo.MetricsDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OrderTrendVO;
import com.eltavel.nursingcarenewserver.pojo.vo.PatientStatisticsVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ReviewAnalysisDataVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceDoctorLocationResVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceOrdersVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ServiceProjectsVO;
import com.eltavel.nursingcarenewserver.service.AlarmRecordService;
import com.eltavel.nursingcarenewserver.service.DataStatisticsService;
import com.eltavel.nursingcarenewserver.service.LocationRecordService;
import com.doctor.basedata.api.dto.PatientEvaluationDTO;
import com.doctor.basedata.api.vo.UcUserEvaluationVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Stateless Spring service; each call builds its own query wrappers and result objects, so
 * concurrent requests do not interfere.
 */
@Service
public class DataStatisticsServiceImpl implements DataStatisticsService {

    private static final Logger log = LoggerFactory.getLogger(DataStatisticsServiceImpl.class);
    @Resource
    private OrderMapper orderMapper;

    @Resource
    private AppointmentMapper appointmentMapper;

    @Resource
    private DoctorPoolMapper doctorPoolMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ProductHospitalRegMapper productHospitalRegMapper;

    @Resource
    private DoctorUserEvaluationFeignClient userEvaluationFeignClient;


    /**
     * Used only by getInServiceDoctorCurrentLocation, to attach alarm records and real-time
     * coordinates to each in-service appointment.
     */
    @Resource
    private AlarmRecordService alarmRecordService;
    @Resource
    private LocationRecordService locationRecordService;

    /**
     * 服务执行信息
     *
     * @param reqVO 请求对象
     * @return 服务执行信息
     */
    @Override
    public MetricsDataVO metricsData(DataStatisticsReqVO reqVO) {
        // The result is built from two unrelated lookups: completed orders give the order,
        // customer and revenue totals, and doctor-pool rows give the manager count.
        MetricsDataVO metricsDataVO = new MetricsDataVO();

        // 查询已完成订单
        QueryWrapper<Orders> queryWrapper = new QueryWrapper<>();
        // No date or deleted-flag condition is added, so the totals cover every completed order
        // ever recorded for the requested organisations.
        queryWrapper.eq("status", OrderStatusEnum.ORDER_STATUS_YWC.getValue());
        queryWrapper.in("organ_id", reqVO.getOrganIds());
        // All matching rows are loaded and aggregated in Java rather than counted in SQL, so the
        // cost grows with the number of completed orders.
        List<Orders> orders = orderMapper.selectList(queryWrapper);
        // 服务订单
        metricsDataVO.setCompletedOrders(orders.size());
        // 服务顾客数, 对订单中patientId进行去重聚合之后取个数
        int servedCustomers = orders.stream()
                .map(Orders::getPatientId)
                .distinct()  // 去重
                .collect(Collectors.toList()).size();
        metricsDataVO.setServedCustomers(servedCustomers);
        // 累计收款, 对订单中price进行reduce聚合
        BigDecimal totalAmount = orders.stream()
                .map(Orders::getPrice)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // The sum starts from BigDecimal.ZERO, so an empty order list yields 0 rather than no
        // value; prices of 10.50 and 20.00 give 30.50.
        metricsDataVO.setTotalAmount(totalAmount);

        // 认证个案管理员, 对医生池中doctorId进行去重聚合之后取个数
        QueryWrapper<DoctorPool> doctorPoolQueryWrapper = new QueryWrapper<>();

        // Only the organisation condition is applied to the doctor pool here; the same doctor can
        // appear in several pool rows, which is why the ids are de-duplicated below.
        doctorPoolQueryWrapper.in("doctor_organ_id", reqVO.getOrganIds());
        List<DoctorPool> doctorPools = doctorPoolMapper.selectList(doctorPoolQueryWrapper);
        // 计算认证的个案管理员数量
        int certifiedManagers = doctorPools.stream()
                .map(DoctorPool::getDoctorId)
                .distinct()
                .collect(Collectors.toList()).size();
        // For example, pool rows with doctorIds 7, 7 and 9 give a certified-manager count of 2.
        metricsDataVO.setCertifiedManagers(certifiedManagers);

        return metricsDataVO;
    }

    /**
     * 每日动态数据(今日)
     *
     * @param reqVO 请求对象
     * @return 每日动态数据
     */
    @Override
    public DailyDynamicsDataVO getDailyDynamics(DataStatisticsReqVO reqVO) {
        // "Today" follows the server's default time zone; the window runs from midnight up to
        // LocalTime.MAX, the last nanosecond of the day, so the whole day is inside the inclusive
        // between.
        LocalDate today = LocalDate.now();
        LocalDateTime startOfDay = today.atStartOfDay();
        LocalDateTime endOfDay = today.atTime(LocalTime.MAX);
        // 新增访视订单
        LambdaQueryWrapper<Orders> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.between(Orders::getCreateTime, startOfDay, endOfDay)
                .in(Orders::getOrganId, reqVO.getOrganIds());
        // selectCount lets the database do the counting, unlike metricsData, which loads the rows.
        int newOrders = orderMapper.selectCount(lambdaQueryWrapper);
        // 完成访视订单
        LambdaQueryWrapper<Orders> completeLambdaQueryWrapper = new LambdaQueryWrapper<>();
        // An order counts as completed today when its update time falls today and its status is
        // completed; any later update to an old completed order would also place it in today's
        // count.
        completeLambdaQueryWrapper.between(Orders::getUpdateTime, startOfDay, endOfDay)
                .eq(Orders::getStatus, OrderStatusEnum.ORDER_STATUS_YWC.getValue())
                .in(Orders::getOrganId, reqVO.getOrganIds());
        int completedOrders = orderMapper.selectCount(completeLambdaQueryWrapper);
        return new DailyDynamicsDataVO(newOrders, completedOrders);
    }

    /**
     * 点评分析
     *
     * @param reqVO 请求对象
     * @return 点评分析
     */
    @Override
    public ReviewAnalysisDataVO getReviewAnalysis(DataStatisticsReqVO reqVO) {
        // 远程调用开始
        PatientEvaluationDTO patientEvaluationDTO = new PatientEvaluationDTO();
        // The remote request is scoped by the caller's organisations and app code; the service
        // code is fixed.
        patientEvaluationDTO.setOrganIds(reqVO.getOrganIds());
        patientEvaluationDTO.setAppCode(reqVO.getAppCode());
        patientEvaluationDTO.setServCode("HLZH");
        BaseResponse<List<UcUserEvaluationVO>> baseResponse = userEvaluationFeignClient.getCommonEvaluationList(patientEvaluationDTO);
        // A null response, null data or an empty list all fall through to the all-zero result
        // below, which also keeps the divisions from running with a zero divisor.
        if (null != baseResponse && null != baseResponse.getData() && baseResponse.getData().size() > 0) {
            List<UcUserEvaluationVO> evaluationVOList = baseResponse.getData();
            // 计算满意率
            Long totalGoodNum = 0L;
            Long totalMiddleNum = 0L;
            Long totalBadNum = 0L;
            if(!CollectionUtils.isEmpty(evaluationVOList)){
                // Scores 4–5 are good, 3 is middle and 1–2 are bad; any other score is counted in
                // the total but in none of the three groups, so the rates can add up to less than
                // 100.
                totalGoodNum = evaluationVOList.stream().filter(x->x.getDoctorScore().intValue()>=4&&x.getDoctorScore().intValue()<=5).count();
                totalMiddleNum = evaluationVOList.stream().filter(x->x.getDoctorScore().intValue()==3).count();
                totalBadNum = evaluationVOList.stream().filter(x->x.getDoctorScore().intValue()>=1&&x.getDoctorScore().intValue()<=2).count();

            }

            // Each rate is divided to two decimals with half-up rounding and then multiplied by
            // 100. For example, 2 good reviews out of 3 give 0.67 × 100 = 67.00. The constructor
            // receives the total, then good, bad and middle, in that order.
            return new ReviewAnalysisDataVO(evaluationVOList.size(),
                    new BigDecimal(String.valueOf(totalGoodNum)).divide(new BigDecimal(evaluationVOList.size()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)),
                    new BigDecimal(String.valueOf(totalBadNum)).divide(new BigDecimal(evaluationVOList.size()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)),
                    new BigDecimal(String.valueOf(totalMiddleNum)).divide(new BigDecimal(evaluationVOList.size()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)));
        } else {
            // An empty result reports zero reviews and 0.0 for all three rates.
            return new ReviewAnalysisDataVO(0, new BigDecimal("0.0"), new BigDecimal("0.0"), new BigDecimal("0.0"));
        }
    }


    /**
     * 服务项目
     *
     * @param reqVO 请求参数
     * @return 服务项目
     */
    @Override
    public ServiceProjectsVO getServiceProjects(DataStatisticsReqVO reqVO) {
        ServiceProjectsVO serviceProjectsVO = new ServiceProjectsVO();

        // 已检项目数（共包含项目的数量）

        QueryWrapper<ProductHospitalReg> productHospitalRegQueryWrapper = new QueryWrapper<>();

        // Registrations are filtered only by organisation, so the inspected-project count ignores
        // the request's date range.
        productHospitalRegQueryWrapper.in("organ_id", reqVO.getOrganIds());

        List<ProductHospitalReg> productHospitalRegs = productHospitalRegMapper.selectList(productHospitalRegQueryWrapper);

        //productHospitalRegs集合中productId要去重.
        List<String> productIds = productHospitalRegs.stream()
                .map(ProductHospitalReg::getProductViewId)
                .distinct()
                .collect(Collectors.toList());

        // Several registrations of the same product view id count once; ids A, A and B give 2
        // inspected projects.
        serviceProjectsVO.setInspectedProjects(productIds.size());

        // 已服务项目（共提供服务的项目数）
        List<ServiceProjectStatisticsBO> serviceProjectStatistics = orderMapper.getServiceProjectStatistics(reqVO.getOrganIds(), reqVO.getStartDate(), reqVO.getEndDate());

        // 构建项目统计数据
        List<ServiceProjectsVO.ProjectCount> projectCounts = new ArrayList<>();
        // Incremented once per statistics row, so it equals the number of rows the mapper returns
        // for the date range, that is one per project name it groups by.
        int servedProjects = 0;
        for (ServiceProjectStatisticsBO serviceProjectStatistic : serviceProjectStatistics) {
            ServiceProjectsVO.ProjectCount projectCount = new ServiceProjectsVO.ProjectCount();
            projectCount.setProjectName(serviceProjectStatistic.getProjectName());
            projectCount.setCount(serviceProjectStatistic.getCount());
            projectCounts.add(projectCount);

            servedProjects++;
        }
        // 服务项目数
        serviceProjectsVO.setServedProjects(servedProjects);

        // 设置项目统计数据
        serviceProjectsVO.setProjectCounts(projectCounts);
        return serviceProjectsVO;
    }

    /**
     * 服务订单
     *
     * @param reqVO 请求参数
     * @return 服务订单
     */
    @Override
    public ServiceOrdersVO getServiceOrders(DataStatisticsReqVO reqVO) {
        LambdaQueryWrapper<Orders> ordersLambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Only rows whose deleted flag is 0 are counted.
        ordersLambdaQueryWrapper.eq(Orders::getDeleted, 0);
        // The date range is applied only when both bounds are non-blank, and it is inclusive of
        // whole days: a date string D becomes "D 00:00:00" for the start and "D 23:59:59" for the
        // end, which assumes a date-only yyyy-MM-dd format.
        if (StringUtils.isNotBlank(reqVO.getStartDate()) && StringUtils.isNotBlank(reqVO.getEndDate())) {
            ordersLambdaQueryWrapper.between(Orders::getCreateTime,
                    reqVO.getStartDate() + " 00:00:00",
                    reqVO.getEndDate() + " 23:59:59");
        }
        // The app code condition is always added, even when it is null.
        ordersLambdaQueryWrapper.eq(Orders::getAppCode, reqVO.getAppCode());

        // With a null or empty organisation list, no organisation filter is added and orders from
        // all organisations of the app are included.
        if (reqVO.getOrganIds() != null && reqVO.getOrganIds().size() > 0 ) {
            ordersLambdaQueryWrapper.in(Orders::getOrganId, reqVO.getOrganIds());
        }
        List<Orders> orders = orderMapper.selectList(ordersLambdaQueryWrapper);

        ServiceOrdersVO serviceOrdersVO = new ServiceOrdersVO();
        //新增订单
        serviceOrdersVO.setNewTotal(orders.size());

        //已完成订单数
        long count = orders.stream().filter(
                x -> x.getStatus().equals(OrderStatusEnum.ORDER_STATUS_YWC.getValue())
        ).count();
        // Completed and cancelled counts are subsets of the new total; orders in any other status
        // are in the new total only.
        serviceOrdersVO.setServedTotal((int) count);
        //取消订单数
        long cancelCount = orders.stream().filter(x -> x.getStatus().equals(OrderStatusEnum.ORDER_STATUS_YQX.getValue())).count();

        // The long counts are narrowed to int for the view object.
        serviceOrdersVO.setCancelledTotal((int) cancelCount);
        return serviceOrdersVO;
    }

    /**
     * 订单趋势
     *
     * @param reqVO 请求参数
     * @return 订单趋势
     */
    @Override
    public OrderTrendVO getOrderTrend(DataStatisticsReqVO reqVO) {
        LambdaQueryWrapper<Orders> ordersLambdaQueryWrapper = new LambdaQueryWrapper<>();
        ordersLambdaQueryWrapper.eq(Orders::getDeleted, 0);
        // Only completed orders are included, and each is placed on the day it was last updated,
        // which is taken as its completion day.
        ordersLambdaQueryWrapper.eq(Orders::getStatus, OrderStatusEnum.ORDER_STATUS_YWC.getValue());
        ordersLambdaQueryWrapper.eq(Orders::getAppCode, reqVO.getAppCode());
        if (reqVO.getOrganIds() != null && reqVO.getOrganIds().size() > 0 ) {
            ordersLambdaQueryWrapper.in(Orders::getOrganId, reqVO.getOrganIds());
        }
        if(StringUtils.isNotBlank(reqVO.getStartDate()) && StringUtils.isNotBlank(reqVO.getEndDate())) {
            // Same inclusive whole-day window as getServiceOrders, but applied to the update time
            // instead of the create time.
            ordersLambdaQueryWrapper.between(Orders::getUpdateTime, reqVO.getStartDate()+" 00:00:00", reqVO.getEndDate()+" 23:59:59");
        }
        List<Orders> orders = orderMapper.selectList(ordersLambdaQueryWrapper);
        //按照更新日期进行分组聚合orders
        Map<String, List<Orders>> ordersMap = orders.stream().collect(Collectors.groupingBy(x -> {
            // 按照日期进行分组
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // A new SimpleDateFormat is made for each order because the class is not thread-safe;
            // the key uses the server's default time zone.
            return sdf.format(x.getUpdateTime());
        }));
        List<OrderTrendVO.DailyOrder> dailyOrders = new ArrayList<>();
        // 遍历ordersMap, 构建dailyOrders
        for (Map.Entry<String, List<Orders>> entry : ordersMap.entrySet()) {
            OrderTrendVO.DailyOrder dailyOrder = new OrderTrendVO.DailyOrder();
            // Only days that have at least one order appear; days with no completions are not
            // filled with zero entries.
            dailyOrder.setDate(entry.getKey());
            dailyOrder.setCount(entry.getValue().size());
            dailyOrders.add(dailyOrder);
        }
        OrderTrendVO orderTrendVO = new OrderTrendVO();
        // 排序dailyOrders
        dailyOrders.sort(Comparator.comparing(OrderTrendVO.DailyOrder::getDate));
        orderTrendVO.setDailyOrders(dailyOrders);

        return orderTrendVO;


    }
    /**
     * 顾客统计
     *
     * @param reqVO 请求参数
     * @return 顾客统计
     */
    @Override
    public PatientStatisticsVO getPatientStatistics(DataStatisticsReqVO reqVO) {
        LambdaQueryWrapper<Orders> ordersLambdaQueryWrapper = new LambdaQueryWrapper<>();
        ordersLambdaQueryWrapper.eq(Orders::getDeleted, 0);
        // No date range is applied, so the statistics cover every completed order for the app and
        // organisations.
        ordersLambdaQueryWrapper.eq(Orders::getStatus, OrderStatusEnum.ORDER_STATUS_YWC.getValue());
        ordersLambdaQueryWrapper.eq(Orders::getAppCode, reqVO.getAppCode());
        if (reqVO.getOrganIds() != null && reqVO.getOrganIds().size() > 0 ) {
            ordersLambdaQueryWrapper.in(Orders::getOrganId, reqVO.getOrganIds());
        }
        List<Orders> ordersList = orderMapper.selectList(ordersLambdaQueryWrapper);

        // The method returns null, not an empty statistics object, when no completed orders match,
        // so callers must handle null.
        if(null == ordersList || ordersList.isEmpty()) {
            return null;
        }
        //1、过滤无patientId的订单并按patientId去重（同一顾客多笔订单只统计一次）
        Set<Long> patientIds = new HashSet<>();
        // HashSet.add returns false for an id already seen, so only the first order of each
        // patient passes and that order's sex and age represent the patient; orders without a
        // patient id are dropped.
        List<Orders> distinctOrders = ordersList.stream()
                .filter(x -> x.getPatientId() != null)
                .filter(x -> patientIds.add(x.getPatientId()))
                .collect(Collectors.toList());

        //2、 按照patientSex进行分别统计男女人数
        int maleCount = 0;
        int femaleCount = 0;
        //3、根据patientAge进行age分段分别统计男女人数
        int age60PlusMaleCount = 0;
        int age40To59MaleCount = 0;
        int age20To39MaleCount = 0;
        int age20UnderMaleCount = 0;
        int age60PlusFemaleCount = 0;
        int age40To59FemaleCount = 0;
        int age20To39FemaleCount = 0;
        int age20UnderFemaleCount = 0;


        // Sex code 1 feeds the male counters and 2 the female counters; a null sex or any other
        // code is skipped entirely.
        for (Orders order : distinctOrders) {
            Integer patientSex = order.getPatientSex();
            if(null == patientSex){
                continue;
            }
            if (patientSex.equals(1)) {
                maleCount++;
                // A patient with a known sex but no age is counted in the gender total only, so
                // the age buckets for that sex can add up to less than its total.
                if(null == order.getPatientAge()) {
                    continue;
                }
                // Buckets are checked from the top down: 65 lands in 60+, 45 in 40–59, 25 in
                // 20–39, and anything below 20, including 0 or a negative age, in the last bucket.
                if(order.getPatientAge() >= 60) {
                    age60PlusMaleCount++;
                }else if(order.getPatientAge() >= 40 && order.getPatientAge() <= 59) {
                    age40To59MaleCount++;
                }else if(order.getPatientAge() >= 20 && order.getPatientAge() <= 39) {
                    age20To39MaleCount++;
                }else {
                    age20UnderMaleCount++;
                }
            } else if (patientSex.equals(2)) {
                // Female patients use the same missing-age rule and bucket thresholds as male
                // patients.
                femaleCount++;
                if(null == order.getPatientAge()) {
                    continue;
                }
                if(order.getPatientAge() >= 60) {
                    age60PlusFemaleCount++;
                }else if(order.getPatientAge() >= 40 && order.getPatientAge() <= 59) {
                    age40To59FemaleCount++;
                }else if(order.getPatientAge() >= 20 && order.getPatientAge() <= 39) {
                    age20To39FemaleCount++;
                }else {
                    age20UnderFemaleCount++;
                }
            }
        }

        //4、构建性别统计VO
        PatientStatisticsVO.GenderStatistics genderStatistics = new PatientStatisticsVO.GenderStatistics();
        genderStatistics.setMaleCount(maleCount);
        genderStatistics.setFemaleCount(femaleCount);
        //5、构建年龄段统计VO
        List<PatientStatisticsVO.AgeGroupStatistics> ageGroupStatisticsList = new ArrayList<>();
        // The list is always four entries long, ordered from oldest to youngest, even when a
        // bucket's counts are zero.
        ageGroupStatisticsList.add(new PatientStatisticsVO.AgeGroupStatistics("60岁以上", age60PlusMaleCount, age60PlusFemaleCount));
        ageGroupStatisticsList.add(new PatientStatisticsVO.AgeGroupStatistics("40-59岁", age40To59MaleCount, age40To59FemaleCount));
        ageGroupStatisticsList.add(new PatientStatisticsVO.AgeGroupStatistics("20-39岁", age20To39MaleCount, age20To39FemaleCount));
        ageGroupStatisticsList.add(new PatientStatisticsVO.AgeGroupStatistics("20岁以下", age20UnderMaleCount, age20UnderFemaleCount));
        //6、构建顾客统计VO
        PatientStatisticsVO patientStatisticsVO = new PatientStatisticsVO();
        patientStatisticsVO.setGenderStatistics(genderStatistics);
        patientStatisticsVO.setAgeGroupStatisticsList(ageGroupStatisticsList);
        return patientStatisticsVO;

    }

    /**
     * 个案管理师
     *
     * @param reqVO 请求参数
     * @return 个案管理师
     */
    @Override
    public List<CaseManagerStatistics> getDoctorServiceStatistics(DataStatisticsReqVO reqVO) {
        // 查询个案管理师信息集合
        LambdaQueryWrapper<DoctorPool> doctorPoolLambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Only non-deleted pool entries for the request's app code are listed; the organisation
        // filter is optional, as in the order queries.
        doctorPoolLambdaQueryWrapper.eq(DoctorPool::getDeleted, 0);
        doctorPoolLambdaQueryWrapper.eq(DoctorPool::getAppCode, reqVO.getAppCode());

        if (reqVO.getOrganIds() != null && reqVO.getOrganIds().size() > 0 ) {
            doctorPoolLambdaQueryWrapper.in(DoctorPool::getDoctorOrganId, reqVO.getOrganIds());
        }
        List<DoctorPool> doctorPoolList = doctorPoolMapper.selectList(doctorPoolLambdaQueryWrapper);
        // As in getPatientStatistics, no pool entries means a null return rather than an empty
        // list.
        if(null == doctorPoolList || doctorPoolList.isEmpty()) {
            return null;
        }


        List<ServiceOrdersBO> serviceOrdersBOList = orderMapper.queryServiceOrders(reqVO.getOrganIds(), reqVO.getStartDate(), reqVO.getEndDate());
        //将serviceOrdersBOList集合按doctorId分组，value为该医生的ServiceOrdersBO列表
        Map<Long, List<ServiceOrdersBO>> doctorIdServiceOrdersBOMap = serviceOrdersBOList.stream().collect(Collectors.groupingBy(ServiceOrdersBO::getDoctorId));

        PatientEvaluationDTO patientEvaluationDTO = new PatientEvaluationDTO();
        patientEvaluationDTO.setAppCode(reqVO.getAppCode());
        patientEvaluationDTO.setServCode("HLZH");
        // This evaluation request is scoped by time window and app code without organisation ids;
        // only reviews of doctors present in the pool list are used later.
        patientEvaluationDTO.setStartTime(reqVO.getStartDate());
        patientEvaluationDTO.setEndTime(reqVO.getEndDate());
        BaseResponse<List<UcUserEvaluationVO>> baseResponse = userEvaluationFeignClient.getCommonEvaluationList(patientEvaluationDTO);
        log.info("评价数据:{}", JSON.toJSONString(baseResponse));

        Map<Long, List<UcUserEvaluationVO>> doctorIdUcUserEvaluationVOMap = null;
        // When the call fails or returns no data, the map stays null and the rating fields of
        // every result are left unset.
        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
            List<UcUserEvaluationVO> ucUserEvaluationVOList = baseResponse.getData();

            // The doctor id of each review is converted to Long so that it can be looked up with
            // the pool entry's doctor id.
            doctorIdUcUserEvaluationVOMap = ucUserEvaluationVOList.stream()
                    .collect(Collectors.groupingBy(
                            evaluationVO -> Long.valueOf(evaluationVO.getDoctorId()) // 将doctorId作为分组的key
                    ));
            log.info("评价数据分组:{}", JSON.toJSONString(doctorIdUcUserEvaluationVOMap));
        }


        List<RefuseAppointOrdersCountBO> doctorRefuseOrderCountList = appointmentMapper.getDoctorRefuseOrderList(reqVO.getOrganIds(), reqVO.getStartDate(), reqVO.getEndDate());

        // 将doctorRefuseOrderCountList集合转换成Map，key为doctorId，value为refusedCount
        Map<Long, Integer> doctorRefuseOrderCountMap = doctorRefuseOrderCountList.stream().collect(Collectors.toMap(RefuseAppointOrdersCountBO::getDoctorId, RefuseAppointOrdersCountBO::getRefusedCount));



        List<CaseManagerStatistics> caseManagerStatisticsList = new ArrayList<>();
        // 创建CaseManagerStatistics对象列表
        for (DoctorPool doctorPool : doctorPoolList) {
            CaseManagerStatistics caseManagerStatistics = new CaseManagerStatistics();
            caseManagerStatistics.setDoctorName(doctorPool.getDoctorName());
            caseManagerStatistics.setDepartment(doctorPool.getDoctorDeptName());
            caseManagerStatistics.setHospitalName(doctorPool.getDoctorOrganName());
            // 已服务订单量及服务项目
            List<ServiceOrdersBO> serviceOrdersBOS = doctorIdServiceOrdersBOMap.get(doctorPool.getDoctorId());
            // A doctor with no served orders keeps the order count and project name unset instead
            // of receiving 0 and an empty string.
            if(null != serviceOrdersBOS && !serviceOrdersBOS.isEmpty()) {
                caseManagerStatistics.setServedOrderCount(serviceOrdersBOS.size());
                // The Set removes repeated project names; a HashSet has no fixed order, so the
                // joined text can list the names in any order.
                Set<String> projectNameSet = serviceOrdersBOS.stream()
                        .map(ServiceOrdersBO::getProjectName)
                        .collect(Collectors.toSet());

                // For example, orders for projects X, Y and X give a served order count of 3 and a
                // project text of the form "X/Y".
                caseManagerStatistics.setServedProjectName(String.join("/", projectNameSet));
            }

            // Doctors without refused appointments in the window get 0.
            caseManagerStatistics.setRefuseOrderCount(doctorRefuseOrderCountMap.getOrDefault(doctorPool.getDoctorId(), 0));

            // 评价星级统计
            if (null != doctorIdUcUserEvaluationVOMap) {

                // Reviews for doctors outside the pool list are never looked up, so they do not
                // affect any result.
                List<UcUserEvaluationVO> ucUserEvaluationVOList = doctorIdUcUserEvaluationVOMap.get(doctorPool.getDoctorId());
                log.info("医生的评价数据:{}", JSON.toJSONString(ucUserEvaluationVOList));

                if (null != ucUserEvaluationVOList && !ucUserEvaluationVOList.isEmpty()) {

                    int oneStarRating = 0;  // 1星评分计数器
                    int twoStarRating = 0;  // 2星评分计数器
                    int threeStarRating = 0;  // 3星评分计数器
                    int fourStarRating = 0;  // 4星评分计数器
                    int fiveStarRating = 0;  // 5星评分计数器

                    // 根据doctorScore进行统计评分
                    for (UcUserEvaluationVO ucUserEvaluationVO : ucUserEvaluationVOList) {
                        // A null score is skipped; non-null scores are unboxed by the switch
                        // below.
                        Byte doctorScore = ucUserEvaluationVO.getDoctorScore();  // 获取医生评分
                        if (null != doctorScore) {  // 确保评分不为null
                            // Only scores 1 to 5 are counted; other values fall to the default
                            // branch and are ignored, so the five counts can add up to less than
                            // the number of reviews.
                            switch (doctorScore) {
                                case 1:
                                    oneStarRating++;
                                    break;
                                case 2:
                                    twoStarRating++;
                                    break;
                                case 3:
                                    threeStarRating++;
                                    break;
                                case 4:
                                    fourStarRating++;
                                    break;
                                case 5:
                                    fiveStarRating++;
                                    break;
                                default:
                                    // 忽略未定义的评分
                                    break;
                            }
                        }
                    }

                    caseManagerStatistics.setOneStarRating(oneStarRating);
                    caseManagerStatistics.setTwoStarRating(twoStarRating);
                    caseManagerStatistics.setThreeStarRating(threeStarRating);
                    caseManagerStatistics.setFourStarRating(fourStarRating);
                    caseManagerStatistics.setFiveStarRating(fiveStarRating);
                }

            }

            // One entry is added per pool row in query order, so a doctor listed in several pool
            // rows appears several times with the same figures.
            caseManagerStatisticsList.add(caseManagerStatistics);
        }
        return caseManagerStatisticsList;
    }

    /**
     * 实时大屏服务人员分布接口————获取在进行服务的服务人员与其当前坐标（有报警记录则附带报警数据）
     * @param reqVO 请求参数
     * @return 服务人员位置列表
     */
    @Override
    public List<ServiceDoctorLocationResVO> getInServiceDoctorCurrentLocation(DataStatisticsReqVO reqVO) {
        // 获取appointment表中状态为15(服务中的状态)的服务人员信息
        LambdaQueryWrapper<Appointment> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Appointments are limited to the request's app code and the in-service status.
        lambdaQueryWrapper.eq(Appointment::getAppCode, reqVO.getAppCode());
        lambdaQueryWrapper.eq(Appointment::getStatus, AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue());

        // A null or empty organ list skips this filter.
        Optional.ofNullable(reqVO.getOrganIds()).filter(ids -> !ids.isEmpty())
                .ifPresent(ids -> lambdaQueryWrapper.in(Appointment::getOrganId, ids));

        // Newest appointments come first; the parallel mapping below keeps this order.
        lambdaQueryWrapper.orderByDesc(Appointment::getId);

        List<Appointment> appointmentList = appointmentMapper.selectList(lambdaQueryWrapper);
        // No in-service appointments returns an empty list and skips the alarm and location
        // lookups.
        if (null == appointmentList || appointmentList.isEmpty()) {
            log.warn("没有服务中的订单，请求参数: {}", reqVO);
            return new ArrayList<>();
        }

        //获取报警记录，如果报警了则携带该服务人员的所有报警记录，
        // 如果没有就不携带；
        List<String> viewIds = appointmentList.stream().map(Appointment::getViewId).collect(Collectors.toList());
        // Alarm records are fetched in one batch for all appointment view ids and looked up per
        // appointment below.
        Map<String, List<AlarmRecord>> alarmRecordMap = alarmRecordService.getAlarmRecordListByViewId(viewIds);

        //调用服务获取服务人员的实时位置
        List<String> doctorIds = appointmentList.stream().map(appointment -> String.valueOf(appointment.getDoctorId())).collect(Collectors.toList());
        // Locations are fetched in one batch, keyed by the doctor id as a string, which is why the
        // id is converted the same way when reading the map.
        Map<String, LocationVO> doctorLocationMap = locationRecordService.getBatchRealTimeLocation(doctorIds);

        // Each element only reads the two prepared maps and builds its own result object, so the
        // parallel stream shares no mutable state, and collecting to a list keeps the descending
        // id order.
        return appointmentList.parallelStream()
                .map(appointment -> {
                    String doctorIdStr = String.valueOf(appointment.getDoctorId());
                    ServiceDoctorLocationResVO serviceDoctorLocationResVO = new ServiceDoctorLocationResVO();
                    serviceDoctorLocationResVO.setAppointmentViewId(appointment.getViewId());
                    serviceDoctorLocationResVO.setDoctorId(doctorIdStr);
                    serviceDoctorLocationResVO.setDoctorName(appointment.getDoctorName());
                    // A doctor missing from the location map gets a null location.
                    serviceDoctorLocationResVO.setLocation(doctorLocationMap.get(doctorIdStr));
                    serviceDoctorLocationResVO.setIsAlarm(false);
                    // isAlarm becomes true only when the appointment has at least one alarm
                    // record; otherwise it stays false and no alarm list is set.
                    if (alarmRecordMap.get(appointment.getViewId()) != null && !alarmRecordMap.get(appointment.getViewId()).isEmpty()) {
                        serviceDoctorLocationResVO.setAlarmRecordList(alarmRecordMap.get(appointment.getViewId()));
                        serviceDoctorLocationResVO.setIsAlarm(true);
                    }
                    return serviceDoctorLocationResVO;
                })
                .collect(Collectors.toList());
    }
}
