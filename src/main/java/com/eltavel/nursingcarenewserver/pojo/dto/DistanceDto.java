/*
 * Response holder for a travel-fee lookup, pairing a delivery status code with the fee; Lombok's
 * @Data generates its accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("获取路费返回值类")
public class DistanceDto {

    @ApiModelProperty("是否可配送 1 免配送 2 收费 3 不配送")
    private Integer status;

    @ApiModelProperty("路费")
    private BigDecimal distancePrice;

}
