/*
 * Holds one insurance policy record for a doctor, with the doctor's hospital, the policy type and
 * number, the money amounts and three timestamps. Lombok's @Data supplies the accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 医生保险 Dto
 */
@Data
public class DoctorInsuranceDto {

    @ApiModelProperty(value = "主键uuid")
    private String id;

    @ApiModelProperty(value = "医生ID")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "保险名称")
    private String insuranceName;

    @ApiModelProperty(value = "保险类型ID")
    private Integer typeId;

    @ApiModelProperty(value = "保险类型")
    private String typeName;

    @ApiModelProperty(value = "保单号")
    private String insuranceNumber;

    /**
     * BigDecimal keeps the insured and compensation amounts as exact decimals, with no binary
     * floating-point rounding.
     */
    @ApiModelProperty(value = "投保金额")
    private BigDecimal insuredAmount;

    @ApiModelProperty(value = "赔偿额度")
    private BigDecimal compensationAmount;

    @ApiModelProperty(value = "投保人/机构")
    private String holder;

    /**
     * Jackson writes and reads these Date fields as year-month-day hour:minute:second text in
     * GMT+8, so an instant at midnight UTC appears as 08:00:00 that day.
     */
    @ApiModelProperty(value = "投保时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date insuranceTime;

    @ApiModelProperty(value = "生效时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date effectTime;

    @ApiModelProperty(value = "失效时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date invalidTime;
}
