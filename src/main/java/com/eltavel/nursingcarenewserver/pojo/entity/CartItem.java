/*
 * One line in a user's cart: which package item, specification and consumable, and how many.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 购物车商品实体类
 */
@Data
@ApiModel(value = "CartItem", description = "购物车商品实体类")
public class CartItem {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * Stores the Cart's viewId, not Cart.id.
     */
    @ApiModelProperty(value = "用户购物车唯一标识")
    private String cartId;

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    /**
     * productSubitemId, specificationId, specificationValueId and materialId together pick what
     * was added; each is a nullable Long.
     */
    @ApiModelProperty(value = "套餐id")
    private Long productSubitemId;

    @ApiModelProperty(value = "规格id")
    private Long specificationId;

    @ApiModelProperty(value = "规格子id")
    private Long specificationValueId;

    @ApiModelProperty(value = "耗材id")
    private Long materialId;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
