/*
 * Pairs a payment channel code with the amount paid through it, both as text, for an invoice.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 开发票交易渠道
 */
@Data
public class InvoicePayChannelVo {
    @ApiModelProperty(value = "支付渠道编码")
    private String payChannelCode;
    @ApiModelProperty(value = "支付渠道金额")
    private String payChannelValue;
}
