/*
 * Carries one doctor's identity, portrait, department, hospital and title. Lombok supplies both
 * constructors and all accessors. Bean Validation checks the annotated fields only when validation
 * is triggered, for example by @Valid on a controller parameter.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The all-args constructor takes its parameters in field declaration order, so reordering the
 * fields changes its signature for every caller.
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ProductDoctorDataVo {
    @ApiModelProperty("医生id")
    @NotNull(message = "医生id不能为空")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生id不能为空")
    private String doctorName;

    @ApiModelProperty("医生头像")
    @NotBlank(message = "医生id不能为空")
    private String portrait;

    @ApiModelProperty("医生科室id")
    @NotNull(message = "医生科室ID不能为空")
    private Long doctorDeptId;

    @ApiModelProperty("医生科室名称")
    @NotBlank(message = "医生科室名称不能为空")
    private String doctorDeptName;

    @ApiModelProperty("医院id")
    @NotNull(message = "医生医院ID不能为空")
    private Integer doctorOrganId;

    @ApiModelProperty("医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String doctorOrganName;

    @ApiModelProperty("职称")
    @NotBlank(message = "医生职称不能为空")
    private String profession;

    /**
     * appCode is the only field without a constraint.
     */
    @ApiModelProperty("appCode")
    private String appCode;
}
