/*
 * Carries a refund request: order identifiers, the order total, the refund amount, a signature, a
 * random string, a notify URL and an application code. The constraints run only when a validator
 * checks the object, and Lombok generates the accessors and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RefundHttpVo {
    @ApiModelProperty("支付渠道")
    @NotNull(message = "支付渠道不能为空")
    private String payChannel;

    @ApiModelProperty("商户编码")
    private String mchCode;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("平台订单号")
    private String dealTradeNo;


    /**
     * 订单总金额
     */
    @ApiModelProperty("商户订单总金额")
    @NotNull(message = "商户订单总金额不能为空")
    private BigDecimal totalAmount;

    /**
     * Only presence is checked; the sign and scale of this value and how it compares with
     * totalAmount are not validated.
     */
    @ApiModelProperty("商户退款金额")
    @NotNull(message = "商户退款金额不能为空")
    private BigDecimal refundAmount;

    @ApiModelProperty("签名")
    @NotBlank(message = "签名不能为空")
    private  String sign;

    @ApiModelProperty("随机字符串")
    @NotBlank(message = "随机字符串不能为空")
    private String nonceStr;

    @ApiModelProperty("支付回调地址")
    private String refundNotifyUrl;

    @NotBlank(message = "应用code不能为空")
    @ApiModelProperty("应用code")
    private String applyCode;
}
