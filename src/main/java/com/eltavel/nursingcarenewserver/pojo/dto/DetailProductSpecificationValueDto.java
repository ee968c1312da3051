/*
 * Plain Lombok data holder for one value under a specification, pairing the value's id with its
 * display name; it is the element type of the specification DTO's list.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 规格子类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductSpecificationValueDto {

	@ApiModelProperty(value = "子规格id")
	private Long specificationValueId;

	@ApiModelProperty(value = "子规格名称")
	private String specificationValueName;
}
