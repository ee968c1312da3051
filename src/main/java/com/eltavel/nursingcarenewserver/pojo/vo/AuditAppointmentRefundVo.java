/*
 * Result of reviewing an appointment refund: which appointment, whether the audit passes, and an
 * optional reason and refund amount.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

@Data
public class AuditAppointmentRefundVo {
    @ApiModelProperty("预约单viewId")
    @NotBlank(message = "预约单viewId不能为空")
    private String appointmentViewId;

    /**
     * This is a String, not a number. Per the label, "1" means pass and "2" means reject, but only
     * blankness is checked.
     */
    @ApiModelProperty("审核是否通过 1通过 2不通过")
    @NotBlank(message = "审核通过标识不能为空")
    private String isPass;

    @ApiModelProperty("退款原因")
    private String refundReason;

    @ApiModelProperty("订单退款金额")
    private BigDecimal refundPrice;
}
