/*
 * Request body linking an appointment to a signature image URL; both fields use @NotNull, so empty
 * strings pass validation.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel(value = "更新手签书")
@Data
public class UpdateAppointmentRiskNoticeVo {

    @ApiModelProperty(value = "预约单唯一标识")
    @NotNull(message = "预约单唯一标识不能为null")
    private String appointmentViewId;

    @ApiModelProperty(value = "签名图片url")
    @NotNull(message = "签名图片")
    private String signatureUrl;
}
