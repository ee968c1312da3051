/*
 * Carries one doctor rating tied to an appointment: who rated whom, the star count and the text.
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DoctorCommentDto {
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    @ApiModelProperty(value = "患者身份证号")
    private String patientId;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "星级")
    private Integer star;
    @ApiModelProperty(value = "评价")
    private String comment;
    /**
     * Uses 1 when a companion was present and 0 when not.
     */
    @ApiModelProperty(value = "是否有陪护1 有 0 无")
    private Integer companyFlag;
    @ApiModelProperty(value = "预约单id")
    private String appointmentId;
}
