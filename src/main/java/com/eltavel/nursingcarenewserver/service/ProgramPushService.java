package com.eltavel.nursingcarenewserver.service;

import java.math.BigDecimal;

public interface ProgramPushService {
    /**
     * The refund price is BigDecimal, so exact decimal amounts are kept.
     */
    void refundPush(String orderNo, String openId, BigDecimal price);

    void distributeOrderPush(String orderNo, Long userId, String form);
}
