/*
 * Request body for saving a doctor's insurance policy, tying the doctor and their hospital to the
 * policy's number, type, amounts, holder and dates. Every field carries a Bean Validation
 * constraint, and those constraints take effect only where the receiving code triggers validation.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's all-args constructor takes all fourteen fields in declaration order, so moving a field
 * changes the constructor's parameter order for every caller.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SaveDoctorInsuranceVo {

    @ApiModelProperty("医生ID")
    @NotNull(message = "医生ID不能为空")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    @NotNull(message = "医生医院ID不能为空")
    @ApiModelProperty("医生医院ID")
    private Long doctorOrganId;

    @NotBlank(message = "医生医院名称不能为空")
    @ApiModelProperty("医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty("保单号")
    @NotBlank(message = "保单号不能为空")
    private String insuranceNumber;

    @NotNull(message = "保险类型ID不能为空")
    @ApiModelProperty("保险类型ID")
    private Integer typeId;

    @ApiModelProperty("保险类型")
    @NotBlank(message = "保险类型不能为空")
    private String typeName;

    @NotBlank(message = "保险名称不能为空")
    @ApiModelProperty("保险名称")
    private String insuranceName;

    /**
     * Only null is rejected for both BigDecimal amounts, so a value such as 0 or -5 passes
     * validation.
     */
    @ApiModelProperty("投保金额")
    @NotNull(message = "投保金额不能为空")
    private BigDecimal insuredAmount;

    @ApiModelProperty("赔偿额度")
    @NotNull(message = "赔偿额度不能为空")
    private BigDecimal compensationAmount;

    @ApiModelProperty("投保人/机构")
    @NotBlank(message = "投保人/机构不能为空")
    private String holder;

    /**
     * The three dates are each required on their own, and none of the constraints compares them
     * with one another.
     */
    @NotNull(message = "投保时间不能为空")
    @ApiModelProperty("投保时间")
    private Date insuranceTime;

    @NotNull(message = "生效时间不能为空")
    @ApiModelProperty("生效时间")
    private Date effectTime;

    @NotNull(message = "失效时间不能为空")
    @ApiModelProperty("失效时间")
    private Date invalidTime;

}
