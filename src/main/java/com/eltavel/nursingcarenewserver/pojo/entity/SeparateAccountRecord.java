/*
 * Opens one revenue-split batch for a completed order, keyed by orderId and named by a viewId that
 * its SeparateAccountRecordDetail rows carry. @Builder needs an all-args constructor, and once
 * @NoArgsConstructor is present Lombok no longer makes one for it, hence @AllArgsConstructor.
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

import java.util.Date;

/**
 * 分账订单实体类
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "SeparateAccountRecord", description = "分账订单实体类")
public class SeparateAccountRecord {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "订单id（orders表主键）")
    private Long orderId;

    @ApiModelProperty(value = "分账批次唯一标识")
    private String viewId;

    @ApiModelProperty(value = "状态码 5待处理 10已划拨")
    private Integer status;

    @ApiModelProperty(value = "创建时间（订单完成时间）")
    private Date createTime;
}
