/*
 * One consumable inside a material package, linked to it by materialPackageId, with its unit
 * price, quantity, code and source.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 耗材实体类
 */
@Data
@ApiModel(value = "MaterialItem", description = "耗材实体类")
public class MaterialItem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "耗材包id")
    private Long materialPackageId;

    @ApiModelProperty(value = "耗材名称")
    private String name;

    /**
     * Compare amounts with compareTo, since BigDecimal equals also weighs scale and treats 2.5 and
     * 2.50 as different, which carries into this class's Lombok equals.
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    @ApiModelProperty(value = "数量")
    private Integer quantity;

    @ApiModelProperty(value = "耗材编码")
    private String code;

    @ApiModelProperty(value = "耗材来源")
    private String materialSource;
}
