/*
 * Declares three push notifications, each scoped by appCode: a refund with its amount, an order
 * distribution with a time, and a return-visit reminder.
 */
package com.eltavel.nursingcarenewserver.service;

import java.math.BigDecimal;

public interface ProgramPushService {
    void refundPush(String appCode, String viewId, BigDecimal refundPrice);

    void distributeOrderPush(String appCode, Long viewId, String time);

    /**
     * 已完成订单15天后复购提醒
     */
    void returnVisitNotify(String appCode, String orderViewId);
}
