/*
 * Lists doctors available to a package, with the same doctor details as ProductDoctor plus
 * specialFlag marking special configurations; rows are keyed to the package by viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 套餐医生池实体类
 */
@Data
@ApiModel(value = "ProductDoctorPool", description = "套餐医生池实体类")
public class ProductDoctorPool {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * A String holding the package viewId, matched against Product.viewId rather than Product.id.
     */
    @ApiModelProperty(value = "套餐viewId")
    private String productId;

    @ApiModelProperty(value = "医生ID")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "医生科室ID")
    private Long doctorDeptId;

    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;

    /**
     * Long here versus Integer in ProductDoctor and the other organ ids, so narrowing it with
     * intValue wraps values above Integer.MAX_VALUE.
     */
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "医生职称")
    private String profession;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "是否是特殊配置（1:是 0 否）")
    private Integer specialFlag;
}
