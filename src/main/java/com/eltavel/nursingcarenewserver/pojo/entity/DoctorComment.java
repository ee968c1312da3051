/*
 * Stores one rating tied to a visit by appointmentId, with star score, text and whether the
 * patient was accompanied.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 护士对患者的评价实体类
 */
@Data
@ApiModel(value = "DoctorComment", description = "护士对患者的评价实体类")
public class DoctorComment {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * doctorId is a String here, while DoctorPool and Appointment keep it as Long.
     */
    @ApiModelProperty(value = "医生id")
    private String doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * Holds the patient's ID-card number, not a numeric key.
     */
    @ApiModelProperty(value = "患者身份证号")
    private String patientId;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * No range is enforced on the star value in this class.
     */
    @ApiModelProperty(value = "星级")
    private Integer star;

    @ApiModelProperty(value = "评价")
    private String comment;

    @ApiModelProperty(value = "是否有陪护1 有 0 无")
    private Integer companyFlag;

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentId;
}
