/*
 * Registers a package with a further hospital: each row pairs a package viewId with an organ id,
 * name and platform code and records when the link was made.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 套餐关联机构实体类
 */
@Data
@ApiModel(value = "ProductHospitalReg", description = "套餐关联机构实体类")
public class ProductHospitalReg {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    /**
     * Joins on Product.viewId, so a package whose viewId changes no longer matches these rows.
     */
    @ApiModelProperty(value = "套餐viewId")
    private String productViewId;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
