/*
 * One entry of a consumable package's contents, holding its name, quantity and price, with
 * Lombok-generated constructors and accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class QueryListItemDto {

    @ApiModelProperty("耗材包小项名称")
    private String itemName;

    @ApiModelProperty("耗材包小项数量")
    private Integer itemQuantity;

    /**
     * Only the no-args constructor gives zero here; the all-args constructor stores whatever price
     * it receives.
     */
    @ApiModelProperty("耗材包小项价格")
    private BigDecimal itemPrice = new BigDecimal("0");
}
