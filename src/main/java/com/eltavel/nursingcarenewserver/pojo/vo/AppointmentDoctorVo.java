/*
 * Carries the doctor picked for the appointment named by appointmentViewId, with that doctor's
 * hospital, department, title and portrait. Lombok generates the accessors and both constructors.
 * Under Bean Validation every field except doctorHeadPortrait is required.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AppointmentDoctorVo {

    @ApiModelProperty("医生ID")
    @NotNull(message = "医生ID不能为null")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    @ApiModelProperty("医生医院ID")
    @NotNull(message = "医生医院ID不能为null")
    private Long doctorOrganId;

    @ApiModelProperty("医生医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String doctorOrganName;

    @ApiModelProperty("医生科室ID(医院科室)")
    @NotNull(message = "医生科室ID(医院科室)不能为null")
    private Long doctorDeptId;

    @ApiModelProperty("医生科室名称(医院科室)")
    @NotBlank(message = "医生科室名称(医院科室)不能为空")
    private String doctorDeptName;

    @ApiModelProperty("医生职称")
    @NotBlank(message = "医生职称不能为空")
    private String profession;

    /**
     * This field has no constraint, so the portrait may be null or empty.
     */
    @ApiModelProperty("医生头像")
    private String doctorHeadPortrait;

    @ApiModelProperty("预约单viewId")
    @NotNull(message = "预约单viewId不能为null")
    private String appointmentViewId;
}
