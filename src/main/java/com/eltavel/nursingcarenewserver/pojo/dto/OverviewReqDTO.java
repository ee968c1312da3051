/*
 * Request body for listing split-payment orders, adding status, hospital, finish-time range and
 * search-text filters to the paging fields inherited from PageRequest.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.ebaiyihui.framework.page.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("分账订单列表请求DTO")
public class OverviewReqDTO extends PageRequest {
    /**
     * Swagger documents 5 as pending and 10 as transferred.
     */
    @ApiModelProperty("分账订单状态 5待处理 10已划拨")
    private Integer status;

    @ApiModelProperty("医院id集合")
    private List<String> organIds;

    @ApiModelProperty("订单完成时间-begin")
    private String finishTimeBegin;

    @ApiModelProperty("订单完成时间-end")
    private String finishTimeEnd;

    @ApiModelProperty("搜索参数:订单号/医院名称")
    private String searchParam;
}
