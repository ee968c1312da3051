/*
 * Holds one revenue-split order detail: the appointment order number, split status, the doctor and
 * their practice organization, package and material names, the fee breakdown, the doctor's income
 * and the split rule (method code, parameter, minimum and maximum amount). Lombok @Data generates
 * the accessors, equals, hashCode and toString, and the Swagger annotations document each field.
 * No amount is computed here; the values are only carried.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * The generated equals compares every field, and BigDecimal equality includes scale, so a price of
 * 2.0 and one of 2.00 make two details unequal.
 */
@Data
@ApiModel(value = "分账订单详情vo")
public class OverviewDetailVO {
    @ApiModelProperty(value = "详情id")
    private Long id;
    @ApiModelProperty(value = "预约单订单号")
    private String appointViewId;
    /**
     * Only 5 (pending) and 10 (split done) are documented; being an Integer, the status may be
     * null when unset.
     */
    @ApiModelProperty(value = "状态码 5待处理 10已分账")
    private Integer status;
    @ApiModelProperty(value = "医生ID")
    private Long doctorId;
    /**
     * 分账医生姓名
     */
    @ApiModelProperty(value = "分账医生姓名")
    private String doctorName;
    /**
     * 商品（套餐）名称
     */
    @ApiModelProperty(value = "商品（套餐）名称")
    private String productName;
    /**
     * 耗材包名称
     */
    @ApiModelProperty(value = "耗材包名称")
    private String materialName;
    /**
     * 项目费
     */
    @ApiModelProperty(value = "项目费")
    private BigDecimal itemPrice;
    /**
     * 基础费用(耗材包费用)
     */
    @ApiModelProperty(value = "基础费用(耗材包费用)")
    private BigDecimal basePrice;
    /**
     * 增值服务费
     */
    @ApiModelProperty(value = "增值服务费")
    private BigDecimal servicePrice;
    /**
     * 套餐包总价
     */
    @ApiModelProperty(value = "套餐包总价")
    private BigDecimal totalPrice;
    /**
     * 附加路费
     */
    @ApiModelProperty(value = "附加路费")
    private BigDecimal roadPrice;
    /**
     * 医生收益
     */
    @ApiModelProperty(value = "医生收益")
    private BigDecimal doctorIncome;

    /**
     * 分账方式编码
     * 20:按百分比
     * 10:按固定金额
     */
    @ApiModelProperty(value = "分账方式编码 20按百分比 10按固定金额")
    private Integer amountMethodCode;
    /**
     * 分账方式名称
     */
    @ApiModelProperty(value = "分账方式名称")
    private String amountMethodName;
    /**
     * 分账参数
     */
    @ApiModelProperty(value = "分账参数")
    private BigDecimal amountStandard;
    /**
     * 最低分账金额
     */
    @ApiModelProperty(value = "最低分账金额")
    private BigDecimal minAmount;

    /**
     * 最高分账金额 -null代表无穷大
     */
    @ApiModelProperty(value = "最高分账金额-null代表无穷大")
    private BigDecimal maxAmount;
    /**
     * 医生执业机构id
     */
    @ApiModelProperty(value = "医生执业机构id")
    private Integer doctorOrganId;
    /**
     * 医生执业机构
     */
    @ApiModelProperty(value = "医生执业机构")
    private String doctorOrganName;
}
