/*
 * Request body for updating a doctor's insurance record, covering record and doctor identity,
 * policy details, two monetary amounts and three dates, with Lombok accessors and constructors and
 * bean validation on every field.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The all-args constructor takes the fields in declaration order, from id through invalidTime.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateDoctorInsuranceVo {

    @ApiModelProperty(value = "主键uuid")
    @NotBlank(message = "id不能为空")
    private String id;

    @ApiModelProperty(value = "医生ID")
    @NotNull(message = "医生ID不能为空")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    @NotNull(message ="医生医院ID不能为空" )
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    @NotBlank(message = "医生医院名称不能为空")
    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "保单号")
    @NotBlank(message = "保单号不能为空")
    private String insuranceNumber;

    @ApiModelProperty(value = "保险类型ID")
    @NotNull(message ="保险类型ID不能为空" )
    private Integer typeId;

    @ApiModelProperty(value = "保险类型")
    @NotBlank(message = "保险类型不能为空")
    private String typeName;

    @ApiModelProperty(value = "保险名称")
    @NotBlank(message = "保险名称不能为空")
    private String insuranceName;

    /**
     * Only presence is checked, so zero or negative amounts pass validation.
     */
    @ApiModelProperty(value = "投保金额")
    @NotNull(message = "投保金额不能为空")
    private BigDecimal insuredAmount;

    @ApiModelProperty(value = "赔偿额度")
    @NotNull(message = "赔偿额度不能为空")
    private BigDecimal compensationAmount;

    @ApiModelProperty(value = "投保人/机构")
    @NotBlank(message = "投保人/机构不能为空")
    private String holder;

    /**
     * No constraint orders these three dates against each other.
     */
    @ApiModelProperty(value = "投保时间")
    @NotNull(message = "投保时间不能为空")
    private Date insuranceTime;

    @ApiModelProperty(value = "生效时间")
    @NotNull(message = "生效时间不能为空")
    private Date effectTime;

    @ApiModelProperty(value = "失效时间")
    @NotNull(message = "失效时间不能为空")
    private Date invalidTime;





}
