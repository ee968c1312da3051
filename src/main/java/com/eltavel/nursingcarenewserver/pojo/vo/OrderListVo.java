/*
 * Filters and paging for the admin order list and its export: patient-name search, status,
 * creation time range, hospitals and app code.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 综管端订单列表/订单导出查询条件
 */
@Data
public class OrderListVo {

    @ApiModelProperty(value = "模糊搜索(患者姓名)")
    private String search;

    /**
     * Both 0 and null mean every status, which is why no OrderStatusEnum value uses 0.
     */
    @ApiModelProperty(value = "订单状态 10：使用中 30：已完成 40：已退款 50:已过期，0或不传为全部")
    private Integer orderStatus;

    @ApiModelProperty(value = "创建开始时间")
    private String createTimeBegin;

    @ApiModelProperty(value = "创建结束时间")
    private String createTimeEnd;

    /**
     * Several ids travel as one comma-separated string, e.g. "12,15", which the reader splits into
     * ids.
     */
    @ApiModelProperty(value = "医院id，多个用英文逗号分隔")
    private String organIds;

    @ApiModelProperty(value = "当前页数")
    @NotNull(message = "请输入当前页数")
    private Long pageIndex;

    @ApiModelProperty(value = "每页展示条数")
    @NotNull(message = "请输入每页展示条数")
    private Long pageSize;

    /**
     * The field is hidden from the API docs.
     */
    @ApiModelProperty(value = "appCode", hidden = true)
    private String appCode;
}
