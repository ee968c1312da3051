/*
 * Describes one consumable package in a management list: its numeric and view identifiers, its
 * name and its total price.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ManagementMaterialListDto {

    @ApiModelProperty("耗材id")
    private Long materialId;

    @ApiModelProperty("耗材viewId")
    private String materialViewId;

    @ApiModelProperty("耗材名称")
    private String materialName;

    /**
     * BigDecimal keeps the price exact, without floating-point rounding.
     */
    @ApiModelProperty("耗材包价格")
    private BigDecimal totalPrice;

}
