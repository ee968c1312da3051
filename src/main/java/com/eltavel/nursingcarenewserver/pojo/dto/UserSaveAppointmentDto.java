/*
 * Returned to the user after an appointment request is saved, carrying the appointment's numeric
 * id, its view id and a prompt message.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "用户申请预约单返回值类")
public class UserSaveAppointmentDto {

    @ApiModelProperty("预约单ID")
    private Long appointmentId;

    @ApiModelProperty("预约单viewId")
    private String appointmentViewId;

    @ApiModelProperty("提示语")
    private String message;
}
