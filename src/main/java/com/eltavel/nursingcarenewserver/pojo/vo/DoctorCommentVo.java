/*
 * Request body for a doctor rating tied to one appointment; its constraints are checked only when
 * the object is validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Only doctorId, doctorName, star and appointmentId are required. The star value has no range
 * bound here, and the patient fields, comment and companyFlag may be null.
 */
@Data
public class DoctorCommentVo {
    @ApiModelProperty("医生id")
    @NotBlank(message = "医生id不能为空")
    private String doctorId;
    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生姓名")
    private String doctorName;
    @ApiModelProperty("患者身份证号")
    private String patientId;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("星级")
    @NotNull(message = "星级不能为空")
    private Integer star;
    @ApiModelProperty("评价")
    private String comment;
    @ApiModelProperty("是否有陪护1 有 0 无")
    private Integer companyFlag;
    @ApiModelProperty("预约单id")
    @NotBlank(message = "预约单id不能为空")
    private String appointmentId;
}
