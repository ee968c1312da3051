/*
 * One type serves both daily summary rows and single-bill detail rows of payment statistics.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 平台或者机构日账单统计：按日汇总时填日期和汇总字段，每日明细时填单笔账单字段
 */
@Data
@ApiModel("日账单统计dto")
public class PlatformDailyStatisticsDTO {

    @ApiModelProperty("账单日期 yyyy-MM-dd")
    private String settleDate;

    /**
     * organId is an Integer here, while DoctorPool keeps hospital ids as Long.
     */
    @ApiModelProperty("医院id")
    private Integer organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("支付笔数")
    private Integer payCount;

    @ApiModelProperty("支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty("退款笔数")
    private Integer refundCount;

    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    /**
     * Worked example: payAmount 100.00 and refundAmount 30.00 give settleAmount 70.00; this class
     * only holds the result and computes nothing.
     */
    @ApiModelProperty("结算金额(支付金额-退款金额)")
    private BigDecimal settleAmount;

    @ApiModelProperty("商户订单号(明细)")
    private String outTradeNo;

    @ApiModelProperty("交易流水号(明细)")
    private String tradeNo;

    @ApiModelProperty("支付渠道(明细)")
    private String payChannel;

    @ApiModelProperty("交易时间(明细)")
    private String tradeTime;

    /**
     * Its values 3 and 6 match those of BdPayBill.status, from which detail rows take it.
     */
    @ApiModelProperty("账单状态 3支付 6退款(明细)")
    private Integer status;
}
