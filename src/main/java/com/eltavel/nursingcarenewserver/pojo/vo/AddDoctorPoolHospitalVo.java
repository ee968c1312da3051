/*
 * Holds the hospital to save: its id, its name and the appCode, each checked when the object is
 * validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 保存医院
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AddDoctorPoolHospitalVo {

    @ApiModelProperty("医院id")
    @NotNull(message = "医生医院id不能为null")
    private Integer organId;

    @ApiModelProperty("医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String organName;

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

}
