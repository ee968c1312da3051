/*
 * Request body for refunding an order, identified by its view id, with a reason and a platform
 * code that must not be blank.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

/**
 * @Description: 医生退款订单入参类
 */
@Data
@ApiModel("管理员退款订单入参类")
public class DoctorRefundOrderVo {

    @ApiModelProperty("订单viewId")
    @NotBlank(message = "订单viewId不能为空")
    private String orderViewId;

    @ApiModelProperty("退款原因")
    @NotBlank(message = "退款原因不能为空")
    private String refundReason;

    /**
     * No constraint applies here, so the amount may be null, and this class checks neither its
     * sign nor an upper bound.
     */
    @ApiModelProperty("订单退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty("平台code")
    @NotBlank(message = "平台code不能为空")
    private String appCode;
}
