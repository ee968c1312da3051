/*
 * Request body for settling the detail lines of one split-account order, picked out by its viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Only viewId carries a constraint, and it is checked only where the controller validates the
 * body; idList, operatorName and appCode may all arrive null.
 */
@ApiModel("立即结算/批量结算dto")
@Data
public class AccountSettleNowReqDTO {
    /**
     * 分账订单浏览id
     */
    @NotNull(message = "viewId不能为null")
    @ApiModelProperty("分账订单浏览id")
    private String viewId;

    /**
     * 需要结算的分账订单详情id，不传则全部结算
     */
    @ApiModelProperty("需要结算的分账订单详情id，不传则全部结算")
    private List<Long> idList;

    /**
     * 操作人
     */
    @ApiModelProperty("操作人")
    private String operatorName;

    @ApiModelProperty("appCode")
    private String appCode;
}
