/*
 * Adds one item to a user's cart: the user, quantity and package are required, while
 * specification, specification value and material ids are optional. Quantity is only checked for
 * presence, so 0 or a negative count passes validation.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("保存用户购物车商品项入参类")
public class SaveCartItemVo {

    /** 用户ID */
    @ApiModelProperty("用户ID")
    @NotBlank(message = "用户ID不能为空")
    private String userId;

    /** 购买数量 */
    @ApiModelProperty("购买数量")
    @NotNull(message = "购买数量不能为空")
    private Integer quantity;

    /** 套餐id */
    @ApiModelProperty("套餐id")
    @NotNull(message = "套餐id不能为空")
    private Long productSubitemId;

    /** 规格id */
    @ApiModelProperty("规格id")
    private Long specificationId;

    /** 规格子id */
    @ApiModelProperty("规格子id")
    private Long specificationValueId;

    /** 耗材id */
    @ApiModelProperty("耗材id")
    private Long materialId;
}
