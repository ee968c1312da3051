/*
 * Holds one product entry for list responses as a Lombok bean; all fields are nullable wrappers,
 * so an absent column stays null instead of becoming zero.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * The all-args constructor follows field declaration order: productId first and isMore last,
 * eleven parameters in all.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListProductDto {

    @ApiModelProperty(value = "套餐id")
    private Long productId;

    @ApiModelProperty(value = "套餐uuid")
    private String productViewId;

    @ApiModelProperty(value = "套餐分类id")
    private Long productCategoryId;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "套餐logo")
    private String productImage;

    /**
     * An Integer flag, so three states are possible: 1 (listed), 0 (unlisted) or null when unset.
     */
    @ApiModelProperty(value = "是否上架（1上架 0下架）")
    private Integer marketable;

    @ApiModelProperty(value = "是否置顶（1置顶 0不置顶）")
    private Integer top;

    @ApiModelProperty(value = "销量")
    private Integer salesVolume;

    /**
     * BigDecimal keeps exact decimal amounts; compare prices with compareTo, because the generated
     * equals also compares scale.
     */
    @ApiModelProperty(value = "套餐价格")
    private BigDecimal price;

    @ApiModelProperty(value = "套餐实际收入")
    private BigDecimal proceeds;

    /**
     * Another nullable Integer flag; its description gives 0 as no.
     */
    @ApiModelProperty(value = "是否多个 1： 0：否")
    private Integer isMore;

}
