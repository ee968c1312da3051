/*
 * Holds three text fields for a product listing (product, consumable and sub-specification names),
 * with accessors generated by Lombok.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ProductListDto {


    /**
     * 套餐名称
     */
    @ApiModelProperty(value = "套餐名称")
    private String productName;

    /**
     * 耗材名称
     */
    @ApiModelProperty(value = "耗材名称")
    private String materialName;
    /**
     * 子规格名称
     */
    @ApiModelProperty(value = "子规格名称")
    private String specificationValueName;



}
