/*
 * Event payload naming the refunded order by view id, with the refund amount passed on to the
 * mini-program push.
 */
package com.eltavel.nursingcarenewserver.eventbus.event;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * APP  端
 * @description: 用户退款事件类
 */
@Data
public class RefundOrderEvent {

    /**
     * 订单viewId
     */
    private String orderViewId;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundMoney;


  }
