/*
 * Carries a request to add a second payment amount, with an optional remark, to the appointment
 * identified by viewId; Lombok @Data generates its accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 补充二次支付金额vo
 */
@Data
public class AddSecondPayAmountVo {

    @ApiModelProperty(value = "预约单编号")
    @NotBlank(message = "预约单编号不能为空")
    private String viewId;

    @ApiModelProperty(value = "二次支付金额")
    @NotNull(message = "二次支付金额不能为空")
    @DecimalMin( "0.01")
    private BigDecimal secondPayAmount;

    @ApiModelProperty(value = "二次支付备注")
    private String secondPayRemark;
}
