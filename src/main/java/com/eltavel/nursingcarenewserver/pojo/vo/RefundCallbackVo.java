/*
 * Binds the payment platform's refund notification, and unlike the payment callback no field is
 * validated, so a missing order number or signature reaches the handler as null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 聚合支付退款回调参数，验签时取全部字段
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundCallbackVo {

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("应用id")
    private String applyId;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("订单总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("退款单号")
    private String refundNo;

    /**
     * outRefundNo is the merchant's own refund number, while refundNo is the one assigned on the
     * platform side.
     */
    @ApiModelProperty("商户退款单号")
    private String outRefundNo;

    @ApiModelProperty("退款时间")
    private String refundTime;

    /**
     * BigDecimal keeps refund and total amounts exact for comparison.
     */
    @ApiModelProperty("退款金额")
    private BigDecimal refundMoney;

    @ApiModelProperty("平台订单号")
    private String dealTradeNo;

    @ApiModelProperty("签名")
    private String sign;
}
