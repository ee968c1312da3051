/*
 * Serves paged daily bill statistics and per-day order details by starting a PageHelper page and
 * then running the matching mapper query, which PageHelper limits and counts. Both queries pass no
 * bill status, so every status is included, and organId narrows the results to one organization. A
 * shared helper copies the page number, size, total and rows into the PageResult returned to
 * callers.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ServicePayBillMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.PlatformDailyStatisticsDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;
import com.eltavel.nursingcarenewserver.service.ServicePayBillService;
import com.ebaiyihui.framework.page.PageResult;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 护理开的账单表 服务实现类
 * </p>
 *
 */
@Service
public class ServicePayBillServiceImpl extends ServiceImpl<ServicePayBillMapper, ServicePayBill> implements ServicePayBillService {

    /**
     * 账单状态不限：支付（3）和退款（6）账单一起统计
     */
    private static final Integer ALL_BILL_STATUS = null;

    @Override
    public PageResult<PlatformDailyStatisticsDTO> getPlatformDailyStatistics(Integer pageIndex, Integer pageSize, String startDate, String endDate, Integer organId) {
        // PageHelper keeps the page request per thread and applies it to the very next query, so
        // nothing may run between this line and the mapper call.
        PageHelper.startPage(pageIndex, pageSize);
        Page<PlatformDailyStatisticsDTO> page = baseMapper.getPlatformDailyStatistics(startDate, endDate, ALL_BILL_STATUS, organId);
        return toPageResult(page);
    }

    @Override
    public PageResult<PlatformDailyStatisticsDTO> getDailyOrderDetails(Integer pageIndex, Integer pageSize, String date, Integer organId, String outTradeNo) {
        PageHelper.startPage(pageIndex, pageSize);
        Page<PlatformDailyStatisticsDTO> page = baseMapper.getDailyOrderDetails(date, ALL_BILL_STATUS, organId, outTradeNo);
        return toPageResult(page);
    }

    /**
     * The Page from the mapper already carries the count, so the total and page count come from it
     * without a second query; for example, 45 rows at size 20 give 3 pages.
     */
    private PageResult<PlatformDailyStatisticsDTO> toPageResult(Page<PlatformDailyStatisticsDTO> page) {
        PageResult<PlatformDailyStatisticsDTO> pageResult = new PageResult<>();
        pageResult.setPageNum(page.getPageNum());
        pageResult.setPageSize(page.getPageSize());
        pageResult.setTotal((int) page.getTotal());
        pageResult.setTotalPages(page.getPages());
        pageResult.setContent(page.getResult());
        return pageResult;
    }
}
