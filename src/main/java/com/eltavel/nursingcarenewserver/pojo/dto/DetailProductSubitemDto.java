/*
 * Flat data carrier for one package item in detail views: the package and material, the chosen
 * specification and value, validity, service count, separate fee parts, the selling price and an
 * introduction text. Lombok supplies accessors, equals, hashCode and toString, and the all-args
 * constructor takes fields in declaration order.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 套餐详看传递dto
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSubitemDto {

	@ApiModelProperty(value = "套餐id")
	private Long productId;

	@ApiModelProperty(value = "耗材id")
	private Long materialId;

	@ApiModelProperty(value = "耗材名称")
	private String materialName;

	@ApiModelProperty(value = "规格id")
	private Long specificationId;

	@ApiModelProperty(value = "规格名称")
	private String specificationName;

	@ApiModelProperty(value = "规格子id")
	private Long specificationValueId;

	@ApiModelProperty(value = "规格子名称")
	private String specificationValueName;

	@ApiModelProperty(value = "有效期")
	private Integer usefulLife;

	@ApiModelProperty(value = "服务次数")
	private Integer serviceTimes;

	@ApiModelProperty(value = "项目费")
	private BigDecimal itemPrice;

	@ApiModelProperty(value = "基础费用(耗材包费用)")
	private BigDecimal basePrice;

	@ApiModelProperty(value = "增值服务费")
	private BigDecimal servicePrice;

	/**
	 * Each fee is its own BigDecimal, and nothing here computes the price from the other fees.
	 */
	@ApiModelProperty(value = "售价")
	private BigDecimal price;

	@ApiModelProperty(value = "详细介绍")
	private String introduce;
}
