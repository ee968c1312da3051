/*
 * Describes one purchasable variant of a package: its material package, specification and value,
 * validity days, visit count and the price parts beside its sale price. Rows belong to Product
 * through its numeric id, and deletion goes through MyBatis-Plus logic deletion.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 套餐子项实体类
 */
@Data
@ApiModel(value = "ProductSubitem", description = "套餐子项实体类")
public class ProductSubitem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "子项唯一标识")
    private String viewId;

    @ApiModelProperty(value = "套餐id（product表主键）")
    private Long productId;

    /**
     * Points at MaterialPackage by numeric id, with materialName kept beside it for display.
     */
    @ApiModelProperty(value = "耗材包id")
    private Long materialId;

    @ApiModelProperty(value = "耗材包名称")
    private String materialName;

    @ApiModelProperty(value = "规格id")
    private Long specificationId;

    @ApiModelProperty(value = "规格名称")
    private String specificationName;

    @ApiModelProperty(value = "规格值id")
    private Long specificationValueId;

    @ApiModelProperty(value = "规格值名称")
    private String specificationValueName;

    @ApiModelProperty(value = "有效期（天）")
    private Integer usefulLife;

    @ApiModelProperty(value = "服务次数")
    private Integer serviceTimes;

    @ApiModelProperty(value = "耗材价格")
    private BigDecimal itemPrice;

    @ApiModelProperty(value = "基础价格")
    private BigDecimal basePrice;

    @ApiModelProperty(value = "服务价格")
    private BigDecimal servicePrice;

    /**
     * The sale price, held apart from itemPrice, basePrice and servicePrice; nothing here adds
     * those parts up, so each is written on its own.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal price;

    @ApiModelProperty(value = "详细介绍")
    private String introduce;

    /**
     * Editing a product deletes and re-inserts its subitems; as a flag, orders keep resolving their productSubitemId through ProductSubitemMapper.queryById.
     */
    @TableLogic
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;
}
