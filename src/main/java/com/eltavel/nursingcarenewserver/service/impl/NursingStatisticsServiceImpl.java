/*
 * Serves the nursing statistics dashboards: an overview, a trend of order counts and amounts, and
 * a per-service distribution. Each method first rejects a start date later than the end date, then
 * leaves the SQL to NursingStatisticsMapper. The trend method picks a day, week or month query and
 * turns its rows into three parallel chart series, read by the column names in the constants. The
 * distribution method adds each service's share of the total order count.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.mapper.NursingStatisticsMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingOverviewDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingServiceDistributionDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingTrendDto;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingOverviewReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingServiceDistributionReqVO;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingTrendReqVO;
import com.eltavel.nursingcarenewserver.service.NursingStatisticsService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 护理统计服务实现类
 */
@Service
public class NursingStatisticsServiceImpl implements NursingStatisticsService {

    /**
     * 趋势查询每行的列名：统计周期、订单数、服务金额
     */
    private static final String TREND_PERIOD = "period";
    private static final String TREND_ORDER_COUNT = "orderCount";
    private static final String TREND_AMOUNT = "amount";

    @Resource
    private NursingStatisticsMapper nursingStatisticsMapper;

    @Override
    public NursingOverviewDto getNursingOverview(NursingOverviewReqVO reqVO) {
        checkDateRange(reqVO.getStartDate(), reqVO.getEndDate());
        return nursingStatisticsMapper.getNursingOverview(reqVO);
    }

    @Override
    public NursingTrendDto getNursingTrend(NursingTrendReqVO reqVO) {
        checkDateRange(reqVO.getStartDate(), reqVO.getEndDate());
        List<Map<String, Object>> rows;
        // A null timeType makes the string switch throw NullPointerException. Any value other than
        // day, week or month throws IllegalArgumentException.
        switch (reqVO.getTimeType()) {
            case "day":
                rows = nursingStatisticsMapper.getNursingTrendByDay(reqVO);
                break;
            case "week":
                rows = nursingStatisticsMapper.getNursingTrendByWeek(reqVO);
                break;
            case "month":
                rows = nursingStatisticsMapper.getNursingTrendByMonth(reqVO);
                break;
            default:
                throw new IllegalArgumentException("不支持的统计维度：" + reqVO.getTimeType());
        }
        List<String> xAxisData = new ArrayList<>();
        List<Integer> orderCountData = new ArrayList<>();
        List<BigDecimal> amountData = new ArrayList<>();
        // The three lists stay index-aligned, one entry per row in mapper order. A missing period
        // becomes the text "null", a missing count becomes 0 and a missing amount becomes zero.
        for (Map<String, Object> row : rows) {
            xAxisData.add(String.valueOf(row.get(TREND_PERIOD)));
            Object orderCount = row.get(TREND_ORDER_COUNT);
            orderCountData.add(orderCount == null ? 0 : ((Number) orderCount).intValue());
            Object amount = row.get(TREND_AMOUNT);
            // Going through toString keeps the exact decimal digits of whatever numeric type the
            // driver returned, without a detour through double.
            amountData.add(amount == null ? BigDecimal.ZERO : new BigDecimal(amount.toString()));
        }
        NursingTrendDto nursingTrendDto = new NursingTrendDto();
        nursingTrendDto.setXAxisData(xAxisData);
        nursingTrendDto.setOrderCountData(orderCountData);
        nursingTrendDto.setAmountData(amountData);
        return nursingTrendDto;
    }

    @Override
    public List<NursingServiceDistributionDto> getNursingServiceDistribution(NursingServiceDistributionReqVO reqVO) {
        checkDateRange(reqVO.getStartDate(), reqVO.getEndDate());
        List<NursingServiceDistributionDto> distributionList = nursingStatisticsMapper.getNursingServiceDistribution(reqVO);
        // 按订单数计算各服务占比（百分比，保留两位小数）
        int totalOrders = distributionList.stream()
                .mapToInt(dto -> dto.getOrderCount() == null ? 0 : dto.getOrderCount())
                .sum();
        for (NursingServiceDistributionDto dto : distributionList) {
            // The zero-total test keeps the division below from dividing by zero. A null count
            // adds 0 to the total and gets a 0 share.
            if (totalOrders == 0 || dto.getOrderCount() == null) {
                dto.setPercentage(BigDecimal.ZERO);
            } else {
                // The share is count times 100 divided by the total, rounded half up to two
                // places. For counts 1, 1 and 1, each share is 33.33, so the shares add up to
                // 99.99, not 100.
                dto.setPercentage(BigDecimal.valueOf(dto.getOrderCount())
                        .multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(totalOrders), 2, RoundingMode.HALF_UP));
            }
        }
        return distributionList;
    }

    /**
     * 开始日期不能晚于结束日期（日期格式 yyyy-MM-dd，可按字符串比较）
     */
    private void checkDateRange(String startDate, String endDate) {
        // A null on either side skips the check entirely.
        if (startDate != null && endDate != null && startDate.compareTo(endDate) > 0) {
            throw new IllegalArgumentException("开始日期不能晚于结束日期");
        }
    }
}
