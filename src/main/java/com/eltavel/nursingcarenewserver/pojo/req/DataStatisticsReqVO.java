/*
 * Carries the filters for a statistics query: hospital ids, app code and a date range given as
 * yyyy-MM-dd text.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 数据统计请求参数
 */
@Data
@ApiModel(value = "数据统计请求参数")
public class DataStatisticsReqVO {

    @ApiModelProperty(value = "医院id列表")
    private List<String> organIds;

    @ApiModelProperty(value = "APP编号")
    private String appCode;

    /**
     * Dates stay strings, so nothing here parses or orders them, and with no validation
     * annotations any field may arrive null.
     */
    @ApiModelProperty(value = "开始日期 yyyy-MM-dd", example = "2024-01-01")
    private String startDate;

    @ApiModelProperty(value = "结束日期 yyyy-MM-dd", example = "2024-01-31")
    private String endDate;
}
