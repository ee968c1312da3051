/*
 * Response carrying three order counts for statistics. Lombok supplies the constructors and
 * accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(description = "服务订单统计信息")
public class ServiceOrdersVO {

    /**
     * Primitive ints default to 0, so a no-args instance reports zero counts rather than null. The
     * all-args constructor takes served, new and cancelled totals in that order.
     */
    @ApiModelProperty(value = "已服务总数", example = "3")
    private int servedTotal;

    @ApiModelProperty(value = "新增总数", example = "5")
    private int newTotal;

    @ApiModelProperty(value = "已取消订单数", example = "0")
    private int cancelledTotal;
}
