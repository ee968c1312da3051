/*
 * Requests a refund of a given amount for an order, identified by app code and order viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 退款入参
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundVo {

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("订单viewId")
    @NotBlank(message = "订单号不能为空")
    private String orderViewId;

    /**
     * Only presence is checked, so zero, negative or larger-than-paid amounts are not rejected
     * here.
     */
    @ApiModelProperty("退款金额")
    @NotNull(message = "退款金额不能为空")
    private BigDecimal price;
}
