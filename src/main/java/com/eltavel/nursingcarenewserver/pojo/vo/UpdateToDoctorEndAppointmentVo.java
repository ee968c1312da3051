/*
 * Input for a doctor ending or completing an appointment, naming it by view id and carrying before
 * and after photo records, a nursing summary and an optional summary image.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("医生结束/完成预约单入参类")
public class UpdateToDoctorEndAppointmentVo {

    @ApiModelProperty(value = "预约单唯一标识")
    @NotNull(message = "预约单唯一标识不能为null")
    private String appointmentViewId;

    @ApiModelProperty(value = "护理前拍照留档")
    @NotEmpty(message = "护理前拍照留档不能为空")
    private String archivesBefore;

    @ApiModelProperty(value = "护理后拍照留档")
    @NotEmpty(message = "护理后拍照留档不能为空")
    private String archivesAfter;

    @ApiModelProperty(value = "护理小结")
    @NotBlank(message = "护理小结不能为空")
    private String nursingSummary;

    /**
     * The only field without a constraint, so it may be null.
     */
    @ApiModelProperty(value = "护理小结图片")
    private String nursingSummaryImg;

}
