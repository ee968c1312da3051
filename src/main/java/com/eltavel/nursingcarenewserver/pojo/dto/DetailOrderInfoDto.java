/*
 * Holds one order's details for an API response: its status, patient data and prices, with the
 * total split into package, travel, refunded, refundable and supplementary-payment amounts. Lombok
 * generates the getters, setters, equals, hashCode, toString and both constructors; the
 * all-arguments constructor takes its parameters in field order, so reordering fields changes that
 * signature.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderInfoDto {
    @ApiModelProperty(value = "uuid")
    private String orderViewId;


    @ApiModelProperty(value = "10：待服务 20：服务中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;

    /**
     * Every money field is a BigDecimal, which keeps decimal amounts exact instead of rounding
     * them as double would.
     */
    @ApiModelProperty(value = "订单价格")
    private BigDecimal orderPrice;

    @ApiModelProperty(value = "患者id")
    private Long patientId;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    @ApiModelProperty(value = "性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    /**
     * The only field without ApiModelProperty, so the generated API docs show it without a
     * description.
     */
    private Date createTime;

    @ApiModelProperty(value = "是否多套餐：1 是 0 否'")
    private Integer mdtFlag;

    @ApiModelProperty(value = "套餐包总额")
    private BigDecimal packagePrice;

    @ApiModelProperty(value = "路费")
    private BigDecimal roadPrice;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty(value = "可退金额")
    private BigDecimal leftPrice;

    @ApiModelProperty(value = "科室")
    private String department;

    @ApiModelProperty(value = "补缴总额")
    private BigDecimal secondPayTotal;
}
