/*
 * Holds one line of a split batch: per appointment and subitem it stores the road fee, split
 * method, parameter, floor, ceiling and resulting doctor income, and joins its batch through
 * viewId. It has no rule id, so each row carries its own split terms.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 分账订单详情实体类
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "SeparateAccountRecordDetail", description = "分账订单详情实体类")
public class SeparateAccountRecordDetail {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "预约ID")
    private Long appointId;

    @ApiModelProperty(value = "产品子项ID")
    private Long productSubitemId;

    @ApiModelProperty(value = "关联separate_account_record的view_id")
    private String viewId;

    /**
     * Uses 5 and 10 like the batch, but 10 here means split done while the batch's 10 means
     * transferred.
     */
    @ApiModelProperty(value = "状态码 5待处理 10已分账")
    private Integer status;

    @ApiModelProperty(value = "结算路费")
    private BigDecimal roadPrice;

    @ApiModelProperty(value = "分账方式编码 20按百分比 10按固定金额")
    private Integer amountMethodCode;

    @ApiModelProperty(value = "分账方式名称")
    private String amountMethodName;

    @ApiModelProperty(value = "分账参数")
    private BigDecimal amountStandard;

    @ApiModelProperty(value = "最低分账金额")
    private BigDecimal minAmount;

    /**
     * A null ceiling means no upper limit, so code applying it must test for null before any
     * compareTo.
     */
    @ApiModelProperty(value = "最高分账金额-null代表无穷大")
    private BigDecimal maxAmount;

    @ApiModelProperty(value = "医生收入")
    private BigDecimal doctorIncome;
}
