/*
 * Records one payment, and its refund when there is one: channel, platform and channel trade
 * numbers, merchant order number, amounts, times and refund details, scoped by platform code and
 * hospital. Status 3 marks paid and 6 refunded.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 服务支付账单实体类
 */
@Data
@ApiModel(value = "ServicePayBill", description = "服务支付账单实体类")
public class ServicePayBill {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "账单状态 3：已支付 6：已退款")
    private Integer status;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "业务编码")
    private String workServiceCode;

    @ApiModelProperty(value = "商户编码")
    private String applyCode;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    /**
     * A String, not a Date, so sorting or comparing trade times needs parsing first.
     */
    @ApiModelProperty(value = "交易时间")
    private String tradeTime;

    @ApiModelProperty(value = "支付平台交易号")
    private String tradeNo;

    /**
     * May be an order or an appointment viewId and no field says which, so a lookup has to try
     * both.
     */
    @ApiModelProperty(value = "商户订单号（订单/预约单viewId）")
    private String outTradeNo;

    @ApiModelProperty(value = "交易状态")
    private String tradeStatus;

    @ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

    /**
     * orderAmount is what was billed and dealAmount what was actually paid; compare them with
     * compareTo.
     */
    @ApiModelProperty(value = "实付金额")
    private BigDecimal dealAmount;

    @ApiModelProperty(value = "服务编码")
    private String serviceCode;

    @ApiModelProperty(value = "渠道交易号")
    private String dealTradeNo;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "退款单号")
    private String refundNo;

    @ApiModelProperty(value = "商户退款单号")
    private String outRefundNo;

    @ApiModelProperty(value = "退款时间")
    private String refundTime;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;
}
