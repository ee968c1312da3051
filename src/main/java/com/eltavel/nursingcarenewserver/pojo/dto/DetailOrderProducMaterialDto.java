/*
 * Carries one consumable item's name and quantity for an order detail; Lombok supplies the
 * accessors, equality, and a constructor that takes name then quantity.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderProducMaterialDto {


    @ApiModelProperty(value = "耗材小项名称")
    private String materialName;

    @ApiModelProperty(value = "耗材小项数量")
    private Integer materialQuantity;
}
