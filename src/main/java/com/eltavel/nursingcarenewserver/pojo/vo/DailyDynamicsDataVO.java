/*
 * Pairs the day's new-order and completed-order counts into one immutable-by-convention value
 * built in a single constructor call.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "当日动态信息")
public class DailyDynamicsDataVO {
    @ApiModelProperty(value = "当日新增订单数", example = "0")
    private int newOrders; // 当日新增订单数
    @ApiModelProperty(value = "当日完成订单数", example = "0")
    private int completedOrders; // 当日完成订单数

    /**
     * With this constructor declared, Java adds no no-argument constructor, so callers and
     * deserializers must pass both counts.
     */
    public DailyDynamicsDataVO(int newOrders, int completedOrders) {
        this.newOrders = newOrders;
        this.completedOrders = completedOrders;
    }
}
