/*
 * Request body carrying a numeric order number, which validation rejects when absent.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @description: 通过订单编号查询停车码
 **/
@Data
public class OrderBarcodeReq {
    /**
     * This order number is a Long, while other order numbers here are strings.
     */
    @ApiModelProperty("订单编号")
    @NotNull(message = "订单编号不能为空")
    private Long outTradeNo;

}
