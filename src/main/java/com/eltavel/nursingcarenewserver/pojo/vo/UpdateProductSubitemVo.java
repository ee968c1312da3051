/*
 * Carries one subitem of a package edit: the consumable and its specification and specification
 * value, each given by both id and name, plus validity period, service count, three fee parts,
 * selling price and introduction. Each field has a Swagger description and a non-empty constraint
 * whose message names the field.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

import javax.validation.constraints.NotEmpty;

/**
 * The all-args constructor takes the fields in declaration order, so reordering fields changes its
 * parameter order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductSubitemVo {
    @ApiModelProperty(value = "耗材id")
    @NotEmpty(message = "耗材id不能为空")
    private Long materialId;

    @ApiModelProperty(value = "耗材名称")
    @NotEmpty(message = "耗材名称不能为空")
    private String materialName;

    @ApiModelProperty(value = "规格id")
    @NotEmpty(message = "规格id不能为空")
    private Long specificationId;

    @ApiModelProperty(value = "规格名称")
    @NotEmpty(message = "规格名称不能为空")
    private String specificationName;

    @ApiModelProperty(value = "规格子id")
    @NotEmpty(message = "规格子id不能为空")
    private Long specificationValueId;

    @ApiModelProperty(value = "规格子名称")
    @NotEmpty(message = "规格子名称不能为空")
    private String specificationValueName;

    @ApiModelProperty(value = "有效期")
    @NotEmpty(message = "有效期不能为空")
    private Integer usefulLife;

    @ApiModelProperty(value = "服务次数")
    @NotEmpty(message = "服务次数不能为空")
    private Integer serviceTimes;

    /**
     * The fee fields are item fee, base fee (the consumable package fee) and value-added service
     * fee, each carried separately from the selling price below.
     */
    @ApiModelProperty(value = "项目费")
    @NotEmpty(message = "项目费")
    private BigDecimal itemPrice;

    @ApiModelProperty(value = "基础费用(耗材包费用)")
    @NotEmpty(message = "基础费用(耗材包费用)")
    private BigDecimal basePrice;

    @ApiModelProperty(value = "增值服务费")
    @NotEmpty(message = "增值服务费")
    private BigDecimal servicePrice;

    /**
     * The selling price is a field of its own; nothing here derives it from the three fees.
     */
    @ApiModelProperty(value = "售价")
    @NotEmpty(message = "售价不能为空")
    private BigDecimal price;

    @ApiModelProperty(value = "详细介绍")
    @NotEmpty(message = "详细介绍不能为空")
    private String introduce;

}
