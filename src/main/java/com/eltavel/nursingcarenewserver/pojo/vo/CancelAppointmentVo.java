/*
 * Names the appointment to cancel and the reason for cancelling it.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 管理员取消预约VO，管理员审核不通过时由ManageNotAuditAppointmentVo复制而来
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CancelAppointmentVo {

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentViewId;

    /**
     * Neither field is validated, so an empty reason or id reaches the handler unchanged.
     */
    @ApiModelProperty(value = "取消原因")
    private String reason;
}
