/*
 * Request object describing one doctor's record for an update: identity, department, hospital,
 * title and appCode, each of them required. Lombok generates the accessors,
 * equals/hashCode/toString and both constructors, and the all-args constructor takes the fields in
 * declaration order.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateDoctorPoolVo {

    @ApiModelProperty("医生id")
    @NotNull(message = "医生id不能为null")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    @ApiModelProperty("医生科室id")
    @NotNull(message = "医生科室id不能为null")
    private Long doctorDeptId;

    @ApiModelProperty("医生科室名称")
    @NotBlank(message = "医生科室不能为空")
    private String doctorDeptName;

    @ApiModelProperty("医院id")
    @NotNull(message = "医生医院id不能为null")
    private Long doctorOrganId;

    @ApiModelProperty("医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String doctorOrganName;

    @ApiModelProperty("职称")
    @NotBlank(message = "医生职称不能为空")
    private String profession;

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;
}
