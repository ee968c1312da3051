/*
 * Holds one past nursing appointment of a patient: appointment view id, package name, doctor name
 * and service start time, all kept as strings.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PatientHistoryNursingDto {
    @ApiModelProperty(value = "预约单信息")
    private String appointmentViewId;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;
}
