/*
 * One payment-channel bill line tied to a merchant order number, with amount and state.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户账单信息实体类
 */
@Data
@ApiModel(value = "BdPayBill", description = "用户账单信息实体类")
public class BdPayBill {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "商户订单号")
    private String outTradeNo;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    /**
     * BigDecimal keeps the amount exact.
     */
    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    /**
     * PlatformDailyStatisticsDTO reads 3 here as a payment and 6 as a refund in its detail rows.
     */
    @ApiModelProperty(value = "账单状态")
    private Integer status;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
