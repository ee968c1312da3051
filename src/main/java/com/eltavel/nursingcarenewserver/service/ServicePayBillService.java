package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.PlatformDailyStatisticsDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;
import com.ebaiyihui.framework.page.PageResult;

/**
 * <p>
 * 钱包账单表 服务类
 * </p>
 *
 */
public interface ServicePayBillService extends IService<ServicePayBill> {

    /**
     * 平台或者机构日账单统计
     */
    PageResult<PlatformDailyStatisticsDTO> getPlatformDailyStatistics(Integer pageIndex, Integer pageSize, String startDate, String endDate, Integer organId);

    /**
     * 平台或者机构每日账单明细
     */
    PageResult<PlatformDailyStatisticsDTO> getDailyOrderDetails(Integer pageIndex, Integer pageSize, String date, Integer organId, String outTradeNo);
}
