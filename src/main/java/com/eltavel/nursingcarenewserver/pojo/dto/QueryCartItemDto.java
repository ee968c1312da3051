/*
 * Carries one shopping-cart line item back to the client as a flat bean, combining the item's
 * identifiers, chosen specification, consumable package and pricing figures. Lombok's @Data
 * supplies the accessors, equals, hashCode and toString, and the Swagger annotations describe each
 * field in the generated API documentation.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * The three money fields start at BigDecimal zero with scale 0, so a fresh instance reports 0
 * rather than null for price, total price and shipping until a setter replaces them. The other
 * wrapper fields stay null when unset.
 */
@Data
@ApiModel("用户购物车单个商品项详情返回值类")
public class QueryCartItemDto {

    /** 购物车小项主键 */
    @ApiModelProperty("购物车小项主键")
    private Long cartItemId;

    /** 用户ID */
    @ApiModelProperty("用户ID")
    private String userId;

    /** 用户购物车唯一标识 */
    @ApiModelProperty("用户购物车唯一标识")
    private String cartId;

    /** 购买数量 */
    @ApiModelProperty("购买数量")
    private Integer quantity;

    /** 套餐id */
    @ApiModelProperty("套餐id")
    private Long productSubitemId;

    /** 规格id */
    @ApiModelProperty("规格id")
    private Long specificationId;

    /** 规格名称 */
    @ApiModelProperty("规格名称")
    private String specificationName;

    /** 规格子id */
    @ApiModelProperty("规格子id")
    private Long specificationValueId;

    /** 规格子名称 */
    @ApiModelProperty("规格子名称")
    private String specificationValueName;

    /** 耗材id */
    @ApiModelProperty("耗材id")
    private Long materialId;

    /** 耗材包名称 */
    @ApiModelProperty("耗材包名称")
    private String materialName;

    /** 有效期 */
    @ApiModelProperty("有效期")
    private Integer usefulLife;

    /** 服务次数 */
    @ApiModelProperty("服务次数")
    private Integer serviceTimes;

    /** 售价 */
    @ApiModelProperty("售价")
    private BigDecimal price = new BigDecimal("0");

    /** 详细介绍 */
    @ApiModelProperty("详细介绍")
    private String introduce;

    /** 商品总价格 */
    @ApiModelProperty("商品总价格")
    private BigDecimal totalPrice = new BigDecimal("0");

    /** 运费 */
    @ApiModelProperty("运费")
    private BigDecimal tripPrice = new BigDecimal("0");
}
