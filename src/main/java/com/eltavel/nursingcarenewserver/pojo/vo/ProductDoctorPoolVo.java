/*
 * Describes a doctor entry in a product's doctor pool. Lombok @Data generates accessors, equals,
 * hashCode and toString over all fields, and no field is validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ProductDoctorPoolVo {

    @ApiModelProperty(value = "医生ID")
    private Long doctorId;
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    @ApiModelProperty(value = "医生科室ID")
    private Long doctorDeptId;
    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;
    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;
    @ApiModelProperty(value = "医生职称")
    private String profession;
    private String appCode;


    /**
     * specialFlag is 1 for a special configuration and 0 otherwise, per its description.
     */
    @ApiModelProperty(value ="是否是特殊配置（1:是 0 否）" )
    private Integer specialFlag;

}
