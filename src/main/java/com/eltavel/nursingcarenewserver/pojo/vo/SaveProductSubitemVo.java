/*
 * Carries one sub-item of a nursing package save request: the consumable, its specification and
 * specification value (each as an id with its display name), validity period, service count, fee
 * breakdown and description. Lombok generates the accessors and both constructors, and the
 * all-args constructor takes the fields in declaration order, so reordering fields changes its
 * parameter order.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

import javax.validation.constraints.NotEmpty;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductSubitemVo {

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
    @NotEmpty(message = "有效期")
    private Integer usefulLife;

    @ApiModelProperty(value = "服务次数")
    @NotEmpty(message = "服务次数")
    private Integer serviceTimes;

    /**
     * The item, base, value-added and sale price amounts are stored separately, and nothing in
     * this class computes the sale price from the other fees or checks that they agree.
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

    @ApiModelProperty(value = "售价（套餐总价）")
    @NotEmpty(message = "售价（套餐总价）")
    private BigDecimal price;

    @ApiModelProperty(value = "详细介绍")
    @NotEmpty(message = "详细介绍")
    private String introduce;
}
