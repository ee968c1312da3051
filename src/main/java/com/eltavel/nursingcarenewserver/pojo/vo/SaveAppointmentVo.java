/*
 * Request to book an appointment for a service order, with an optional remark.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveAppointmentVo {

    @ApiModelProperty("服务订单ID")
    @NotNull(message = "服务订单ID不能为空")
    private Long serviceOrderId;

    @ApiModelProperty("预约时间")
    @NotBlank(message = "预约时间不能为空")
    private String appointmentTime;

    @ApiModelProperty("备注")
    private String remark;
}
