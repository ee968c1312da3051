/*
 * Binds the payment callback fields; only the merchant order number and signature are required,
 * and the rest may be null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

/**
 * 聚合支付回调参数，验签时取全部字段
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PayCallbackVo {

    @ApiModelProperty("商户订单号")
    @NotBlank(message = "商户订单号不能为空")
    private String outTradeNo;

    @ApiModelProperty("应用id")
    private String applyId;

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("支付时间")
    private String payTime;

    @ApiModelProperty("交易流水号")
    private String tradeNo;

    /**
     * BigDecimal keeps the amount exact, e.g. 0.10 stays 0.10 rather than a binary approximation.
     */
    @ApiModelProperty("订单总金额")
    private BigDecimal totalAmount;

    @ApiModelProperty("平台订单号")
    private String dealTradeNo;

    /**
     * Since every field enters verification, renaming or dropping one changes what the signature
     * is checked against.
     */
    @ApiModelProperty("签名")
    @NotBlank(message = "签名不能为空")
    private String sign;
}
