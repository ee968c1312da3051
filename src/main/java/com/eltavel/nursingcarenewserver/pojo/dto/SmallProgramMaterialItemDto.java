/*
 * One consumable item as shown in the mini-program, with id, name and quantity but no price.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小程序耗材包小项
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmallProgramMaterialItemDto {

    /**
     * The all-args constructor order is id, name, quantity.
     */
    @ApiModelProperty(value = "耗材小项id")
    private Long id;

    @ApiModelProperty(value = "耗材小项名称")
    private String name;

    @ApiModelProperty(value = "耗材小项数量")
    private Integer quantity;
}
