/*
 * Response body for a user's cart details, holding a delivery code and the cart's product items.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list starts empty rather than null, so callers can add items without a null check.
 */
@Data
@ApiModel(value="获取用户购物车详情返回值类")
public class QueryCartDto {


    /**
     * 是否可以配送 1 免费 2 收费 3 超出距离
     */
    @ApiModelProperty(value = "是否可以配送 1 免费 2 收费 3 超出距离")
    private Integer isDistribution;

    /**
     * 购物车内套餐详情列表
     */
    @ApiModelProperty(value = "购物车内套餐详情列表")
    private List<QueryCartItemDto> queryCartItemDtoList = new ArrayList<>();
}
