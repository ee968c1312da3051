/*
 * Request to start a payment for an order or, for a second payment, an appointment; the single
 * viewId field carries either kind.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 支付入参：订单或预约单(二次付费)
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PayParamVo {

    @ApiModelProperty("订单viewId或预约单viewId")
    @NotBlank(message = "订单号不能为空")
    private String orderViewId;

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("医院id")
    private Integer organId;

    /**
     * NotNull on a string lets an empty value through, unlike the NotBlank used on orderViewId and
     * appCode.
     */
    @ApiModelProperty("支付渠道")
    @NotNull(message = "支付渠道不能为空")
    private String payChannel;

    @ApiModelProperty("支付类型")
    @NotNull(message = "支付类型不能为空")
    private String payType;

    /**
     * The openId is optional here and serves only for WeChat payment.
     */
    @ApiModelProperty("用户标识：微信支付中的openId")
    private String openId;
}
