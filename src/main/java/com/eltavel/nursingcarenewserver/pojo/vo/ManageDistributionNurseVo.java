/*
 * Request body that links a doctor to an appointment: it carries the doctor's id, name, hospital,
 * department, title and optional avatar, plus the appointment's view id. Lombok generates the
 * accessors, equals, hashCode, toString and both constructors. The all-args constructor takes the
 * fields in declaration order, so reordering fields changes its parameters. The constraint
 * annotations only apply when a caller runs Bean Validation.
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
public class ManageDistributionNurseVo {
    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    @NotNull(message = "医生ID不能为null")
    private Long doctorId;

    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    @NotBlank(message = "医生姓名不能为空")
    private String doctorName;

    /**
     * 医生医院ID
     */
    @ApiModelProperty(value = "医生医院ID")
    @NotNull(message = "医生医院ID不能为null")
    private Long doctorOrganId ;

    /**
     * 医生医院名称
     */
    @ApiModelProperty(value = "医生医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String doctorOrganName ;

    /**
     * 医生科室ID(医院科室)
     */
    @ApiModelProperty(value = "医生科室ID(医院科室)")
    @NotNull(message = "医生科室ID(医院科室)不能为null")
    private Long doctorDeptId;

    /**
     * 医生科室名称(医院科室)
     */
    @ApiModelProperty(value = "医生科室名称(医院科室)")
    @NotBlank(message = "医生科室名称(医院科室)不能为空")
    private String doctorDeptName;

    /**
     * 医生职称
     */
    @ApiModelProperty(value = "医生职称")
    @NotBlank(message = "医生职称不能为空")
    private String profession;

    /**
     * 医生头像
     */
    @ApiModelProperty(value = "医生头像")
    private String doctorHeadPortrait;

    @ApiModelProperty(value = "预约单viewId")
    @NotNull(message = "预约单viewId不能为null")
    private String appointmentViewId;

}
