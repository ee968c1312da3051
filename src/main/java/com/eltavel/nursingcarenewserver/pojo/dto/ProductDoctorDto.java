/*
 * Links a service package to a doctor and carries the doctor's display details, department,
 * hospital, title and appCode; Lombok generates getters, setters and both constructors, but not
 * the equals, hashCode or toString that @Data would add.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ProductDoctorDto {
    @ApiModelProperty(value = "套餐viewId")
    private String productId;
    @ApiModelProperty(value = "医生id")
    private Long doctorId;
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    @ApiModelProperty(value = "医生头像")
    private String portrait;
    @ApiModelProperty(value = "医生科室id")
    private Long doctorDeptId;
    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;
    /**
     * Hospital id is an Integer while the doctor and department ids are Long.
     */
    @ApiModelProperty(value = "医院id")
    private Integer doctorOrganId;
    @ApiModelProperty(value = "医院名称")
    private String doctorOrganName;
    @ApiModelProperty(value = "职称")
    private String profession;
    @ApiModelProperty(value = "appCode")
    private String appCode;
}
