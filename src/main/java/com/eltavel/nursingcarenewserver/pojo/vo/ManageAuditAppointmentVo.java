/*
 * Carries a rejected appointment review: @NotBlank rejects null, empty or whitespace-only text in
 * both fields, but only when a caller runs Bean Validation.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ManageAuditAppointmentVo {
    @ApiModelProperty(value = "预约单viewId")
    @NotBlank(message = "预约单viewId不能为空")
    private String appointmentViewId;
    @ApiModelProperty(value = "审核不通过原因")
    @NotBlank(message = "审核不通过原因不能为空")
    private String reason;

}
