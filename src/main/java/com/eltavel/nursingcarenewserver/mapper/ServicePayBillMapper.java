/*
 * Service pay bill access: BaseMapper CRUD plus two reporting queries that return
 * PlatformDailyStatisticsDTO rows in a PageHelper Page. One gives daily statistics over a
 * start/end time string range, and the other gives the order details of one settle time. Both can
 * filter by status and organ id, and the second can also filter by out trade number.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.PlatformDailyStatisticsDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Param;
import org.mapstruct.Mapper;

@Mapper
public interface ServicePayBillMapper extends BaseMapper<ServicePayBill> {

    /**
     * 获取平台每日黑台账数据
     */
    Page<PlatformDailyStatisticsDTO> getPlatformDailyStatistics(@Param("startTime") String startTime, @Param("endTime") String endTime, @Param("status") Integer status,
                                                                @Param("organId") Integer organId);

    /**
     *获取每日详细订单数据
     */
    Page<PlatformDailyStatisticsDTO>getDailyOrderDetails(@Param("settleTime") String settleTime, @Param("status") Integer status,
                                                         @Param("organId") Integer organId, @Param("outTradeNo") String outTradeNo);

}
