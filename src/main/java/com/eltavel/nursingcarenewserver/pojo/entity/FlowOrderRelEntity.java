/*
 * Links a payment flow number to an order's viewId in the flow_order_rel table, one pair per row;
 * nothing here stops a flow or order from appearing in several rows.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 支付流水与订单关联实体类
 */
@Data
@TableName(value = "flow_order_rel")
@ApiModel(value = "FlowOrderRelEntity", description = "支付流水与订单关联实体类")
public class FlowOrderRelEntity {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "支付流水号")
    private String flowId;

    @ApiModelProperty(value = "订单viewId")
    private String orderId;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
