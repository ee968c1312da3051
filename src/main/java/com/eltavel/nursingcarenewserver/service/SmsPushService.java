package com.eltavel.nursingcarenewserver.service;

public interface SmsPushService {
    /**
     * Amounts are passed as Strings here, unlike ProgramPushService's BigDecimal price.
     */
    void smsPush(String orderNo, String paymentMoney, String serverName, String serverPhone);
    void refundSmsPush(String orderNo, String paymentMoney);
}
