/*
 * Assigns a revisit doctor to a package, keeping the doctor's name, portrait, department, hospital
 * and title in the row alongside the ids.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 套餐复诊医生实体类
 */
@Data
@ApiModel(value = "ProductDoctor", description = "套餐复诊医生实体类")
public class ProductDoctor {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * Despite its name, holds the package's viewId string, not Product's numeric id.
     */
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
     * Integer here while ProductDoctorPool types the same id as Long, so moving values between the
     * two needs a conversion.
     */
    @ApiModelProperty(value = "医院id")
    private Integer doctorOrganId;

    @ApiModelProperty(value = "医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "职称")
    private String profession;

    @ApiModelProperty(value = "平台编码")
    private String appCode;
}
