/*
 * One consumable item inside a package, with price, quantity, code and source, for detail views.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 耗材包小项详情
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialItemDto {
    /**
     * The all-args constructor takes fields in declaration order, from id through materialSource,
     * so reordering fields breaks its callers.
     */
    @ApiModelProperty("耗材小项id")
    private Long id;
    /**
     * Refers to the owning package by its numeric id.
     */
    @ApiModelProperty("耗材包id")
    private Long materialPackageId;
    @ApiModelProperty("耗材小项名称")
    private String name;
    @ApiModelProperty("耗材小项价格")
    private BigDecimal price;
    @ApiModelProperty("耗材小项数量")
    private Integer quantity;
    @ApiModelProperty("耗材编码")
    private String code;
    @ApiModelProperty("耗材来源")
    private String materialSource;
}
