/*
 * Why a visit or order was cancelled or refunded, and the result of its review.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 取消/退款原因实体类
 */
@Data
@ApiModel(value = "CancelReason", description = "取消/退款原因实体类")
public class CancelReason {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentId;

    /**
     * orderId and appointmentId hold viewId strings, not numeric keys.
     */
    @ApiModelProperty(value = "订单viewId")
    private String orderId;

    @ApiModelProperty(value = "原因类型：1.患者自行取消 2.护士超时未接单 3.管理员超时未审核 4.护理前评估未通过 5.管理员取消")
    private Integer type;

    @ApiModelProperty(value = "取消原因")
    private String cancelReason;

    @ApiModelProperty(value = "退款原因")
    private String refundReason;

    /**
     * Three states with -1 for pending, so a null flag counts as none of them; auditReason goes
     * with the review result.
     */
    @ApiModelProperty(value = "预约单审核是否通过：-1待审核 0 未通过 1 通过")
    private Integer flag;

    @ApiModelProperty(value = "审核原因")
    private String auditReason;
}
