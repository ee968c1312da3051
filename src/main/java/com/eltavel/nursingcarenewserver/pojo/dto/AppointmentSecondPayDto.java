/*
 * Carries a second payment for an appointment, keyed by its view id, with amount, remark and paid
 * flag; Lombok's @Data supplies accessors and the default constructor.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class AppointmentSecondPayDto {

    @ApiModelProperty("预约单编号")
    private String viewId;

    @ApiModelProperty("二次支付金额")
    private BigDecimal secondPayAmount;

    @ApiModelProperty("二次支付备注")
    private String secondPayRemark;

    @ApiModelProperty("二次支付状态：1 已支付 0 未支付")
    private Integer payFlag;
}
