/*
 * Carries the appointment and order ids and the reason fields for cancelling, refunding or
 * auditing one; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CancelReasonVo {

    /**
     * Neither id is validated, so either may be null.
     */
    private String appointmentId;
    private String orderId;
    @ApiModelProperty("原因类型：1.患者自行取消 2.护士超时未接单 3.管理员超时未审核 4.护理前评估未通过 5.管理员取消")
    private Integer type;
    @ApiModelProperty("取消原因")
    private String cancelReason;
    @ApiModelProperty("退款原因")
    private String refundReason;
    @ApiModelProperty("预约单审核是否通过：-1待审核 0 未通过 1 通过")
    private Integer flag;
    @ApiModelProperty("审核原因")
    private String auditReason;

}
