/*
 * Holds the input for a doctor ending or completing an appointment; Lombok generates the
 * accessors, and the constraint annotations reject missing values once the object is validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * @ClassName UpdateToDoctorEndAppointmentVoTwo
 */

@Data
@ApiModel(value = "医生结束/完成预约单入参类")
public class UpdateToDoctorEndAppointmentVoTwo {
    @ApiModelProperty(value = "预约单唯一标识")
    @NotNull(message = "预约单唯一标识不能为null")
    private String appointmentViewId;
    /**
     * A null or empty list fails validation, and the after-care list below follows the same rule.
     */
    @ApiModelProperty(value = "护理前拍照留档")
    @NotEmpty(message = "护理前拍照留档不能为空")
    private List<UpdateAppointmentImageUrlInfoVO> archivesBefore;
    @ApiModelProperty(value = "护理后拍照留档")
    @NotEmpty(message = "护理后拍照留档不能为空")
    private List<UpdateAppointmentImageUrlInfoVO> archivesAfter;
    @ApiModelProperty(value = "护理小结")
    @NotBlank(message = "护理小结不能为空")
    private String nursingSummary;
}
