/*
 * Query filters for listing orders: fuzzy search text, status code, creation-time range, paging
 * and hospital id.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OrderQO {
    @ApiModelProperty(value = "模糊搜索")
    private String search;
    @ApiModelProperty(value = "订单状态 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;
    /**
     * Time bounds arrive as strings, and this class validates no format.
     */
    private String createTimeBeginString;
    private String createTimeEndString;
    private Long pageIndex;
    private Long pageSize;
    @ApiModelProperty(value = "医院id")
    private Integer organId;
}
