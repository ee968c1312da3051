/*
 * Links an order to one appointment and to the package and subitem that appointment covers; a
 * multi-package order has one row per package, each with its own appointment time and remark.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 订单与套餐/预约单关联实体类（多套餐订单每个套餐一条）
 */
@Data
@ApiModel(value = "OrderAppointment", description = "订单与套餐/预约单关联实体类（多套餐订单每个套餐一条）")
public class OrderAppointment {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * Refers to the orders table's numeric key, not its viewId, whereas NursingEvaluation and
     * OrderInvoice join orders by viewId.
     */
    @ApiModelProperty(value = "订单id（orders表主键）")
    private Long orderId;

    @ApiModelProperty(value = "预约单id（appointment表主键）")
    private Long appointmentId;

    @ApiModelProperty(value = "套餐id")
    private Long productId;

    @ApiModelProperty(value = "套餐子项id")
    private Long productSubitemId;

    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    @ApiModelProperty(value = "备注")
    private String remark;
}
