/*
 * Holds four summary figures with Lombok accessors; the amount is a BigDecimal for exact decimal
 * sums.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MetricsDataVO {
    // 已完成订单数
    private Integer completedOrders;
    // 服务客户数
    private Integer servedCustomers;
    // 总金额
    private BigDecimal totalAmount;
    // 持证经理数量
    private Integer certifiedManagers;
}
