/*
 * Holds the cancellation, refund and audit details of an appointment or order; Lombok @Data
 * generates accessors, equals, hashCode and toString from the fields.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 取消预约原因
 */
@Data
public class CancelReasonDto {
    private String appointmentId;
    private String orderId;

    @ApiModelProperty(value = "原因类型：1.患者自行取消 2.护士超时未接单 3.管理员超时未审核 4.护理前评估未通过 5.管理员取消 6.管理员审核不通过")
    private Integer type;
    @ApiModelProperty(value = "取消原因")
    private String cancelReason;
    @ApiModelProperty(value = "退款原因")
    private String refundReason;
    /**
     * The audit result has three states, so -1 (pending) must not be read as 0 (rejected).
     */
    @ApiModelProperty(value = "预约单审核是否通过：-1待审核 0 未通过 1 通过")
    private Integer flag;
    @ApiModelProperty(value = "审核原因")
    private String auditReason;
}
