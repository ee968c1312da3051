/*
 * Lombok generates the accessors and both constructors, so this only carries data: one
 * specification's id and name, plus the value entries that belong to it.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 套餐规格类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSpecificationDto {

	@ApiModelProperty(value = "规格id")
	private Long specificationId;

	@ApiModelProperty(value = "规格名称")
	private String specificationName;

	/**
	 * Each entry holds a full value object with its own id and name, not just an id.
	 */
	@ApiModelProperty(value = "子规格id")
	private List<DetailProductSpecificationValueDto> detailProductSpecificationValueDtoList;
}
