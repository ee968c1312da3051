/*
 * Holds one doctor in a product's doctor pool: ids and names for the doctor, department and
 * hospital, the doctor's title, a special-configuration flag and the product view id.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString. Fields start as null, so specialFlag
 * may hold neither 1 nor 0.
 */
@Data
public class ProductDoctorPoolDto {

    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    private Long doctorId;


    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private  String doctorName;

    /**
     * 医生科室ID
     */
    @ApiModelProperty(value = "医生科室ID")
    private Long doctorDeptId;

    /**
     * 医生科室名称
     */
    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;


    /**
     * 医生医院ID
     */
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    /**
     * 医生医院名称
     */
    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;


    /**
     * 医生职称
     */
    @ApiModelProperty(value = "医生职称")
    private String profession;


    /**
     * Without ApiModelProperty, Swagger shows this field with no description.
     */
    private String appCode;


    /**
     * 是否是特殊配置（1:是 0 否）
     */
    @ApiModelProperty(value = "是否是特殊配置（1:是 0 否）")
    private Integer specialFlag;

    /**
     * 套餐viewId
     */
    @ApiModelProperty(value = "套餐viewId")
    private String productId;

}
