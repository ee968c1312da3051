package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description 请求退费dto
 */
@Data
public class BdRefundReqVo {

    /**
     * 就诊卡
     */
    @ApiModelProperty("就诊卡")
    @NotBlank(message = "就诊卡不能为空")
    private String cardNo;

    /**
     * 实付金额
     */
    @ApiModelProperty("实付金额")
    @NotBlank(message = "金额不能为空")
    private String totalFee;

    /**
     * 订单编号
     */
    @ApiModelProperty("订单编号")
    @NotBlank(message = "订单编号不能空")
    private String outTradeNo;
}
