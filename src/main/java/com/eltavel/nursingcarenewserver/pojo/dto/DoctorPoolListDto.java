/*
 * Carries one doctor's entry in a doctor list: the doctor's, department's and hospital's ids and
 * names, plus title and app code. Lombok generates the accessors, equals, hashCode, toString and
 * both constructors. Swagger annotations describe fields for API docs.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @description 医生列表
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DoctorPoolListDto implements Serializable {
    /**
     * Integer id kept apart from the Long doctorId, with no Swagger description. The all-arguments
     * constructor takes fields in declaration order, so reordering them changes its signature.
     */
    private Integer id;
    /**
     * 医生id
     */
    @ApiModelProperty(value = "医生id")
    private Long doctorId;
    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    /**
     * 医生科室id
     */
    @ApiModelProperty(value = "医生科室id")
    private Long doctorDeptId;
    /**
     * 医生科室名称
     */
    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;
    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    private Integer doctorOrganId;
    /**
     * 医院名称
     */
    @ApiModelProperty(value = "医院名称")
    private String doctorOrganName;
    /**
     * 职称
     */
    @ApiModelProperty(value = "职称")
    private String profession;
    /**
     * app类型
     */
    @ApiModelProperty(value = "appCode")
    private String appCode;
}
