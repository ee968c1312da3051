/*
 * Holds one consumable item's name and quantity, nested inside the parent package's item list.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentProductMaterialDto {
    @ApiModelProperty(value = "耗材小项名称")
    private String materialName;

    @ApiModelProperty(value = "耗材小项数量")
    private Integer materialQuantity;
}
