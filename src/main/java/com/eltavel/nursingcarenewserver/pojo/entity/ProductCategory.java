/*
 * Groups packages into categories per platform code and hospital, each with a viewId, name, icon,
 * home-page switch and sort number; Product refers to it by numeric id through productCategoryId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 套餐分类实体类
 */
@Data
@ApiModel(value = "ProductCategory", description = "套餐分类实体类")
public class ProductCategory {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "分类唯一标识")
    private String viewId;

    @ApiModelProperty(value = "分类名称")
    private String name;

    @ApiModelProperty(value = "分类图标")
    private String icon;

    @ApiModelProperty(value = "是否在首页展示 1：是 0：否")
    private Integer isDisplayedHome;

    /**
     * An Integer sort key; the ordering comes from whatever query uses it, and nothing here stops
     * two categories sharing a value.
     */
    @ApiModelProperty(value = "排序")
    private Integer sequence;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;
}
