/*
 * Returns completed-order counts per day as a date-ascending list of date and count pairs.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "订单趋势")
@Data
public class OrderTrendVO {

    @ApiModelProperty(value = "每日完成订单数，按日期升序")
    private List<DailyOrder> dailyOrders;

    @Data
    public static class DailyOrder {

        @ApiModelProperty(value = "日期 yyyy-MM-dd", example = "2024-01-01")
        private String date;

        /**
         * The count is a primitive int, so a day with no orders reads 0 rather than null.
         */
        @ApiModelProperty(value = "订单数", example = "12")
        private int count;
    }
}
