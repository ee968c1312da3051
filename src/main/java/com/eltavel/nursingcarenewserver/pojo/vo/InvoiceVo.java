/*
 * Holds one invoice's data as a mutable bean: Lombok @Data generates getters, setters, equals,
 * hashCode and toString, and, since no constructor is declared, Java supplies a public no-argument
 * one. Every amount, date and code is kept as a String, so this class checks no number or date
 * format. The three List fields hold nested charge items, list items and payment channels, and
 * stay null until they are set.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class InvoiceVo {
    private String appCode;
    private String serviceName;
    @ApiModelProperty(value = "业务发生时间")
    private String busDateTime;
    @ApiModelProperty(value = "业务流水号")
    private String busNo;
    private String busType;
    @ApiModelProperty(value = "卡号")
    private String cardNo;
    @ApiModelProperty(value = "卡类型")
    private String cardType;
    @ApiModelProperty(value = "收费项目明细")
    private List<InvoiceChargeVo> chargeDetail;
    @ApiModelProperty(value = "医院ID")
    private String hospitalId;
    @ApiModelProperty(value = "身份证号")
    private String idCardNo;
    @ApiModelProperty(value = "清单项目明细")
    private List<InvoiceListDetailVo> listDetail;
    @ApiModelProperty(value = "医保类型名称")
    private String medicalCareType;
    @ApiModelProperty(value = "其它医保支付")
    private String otherfundPay;
    @ApiModelProperty(value = "自费金额")
    private String ownPay;
    @ApiModelProperty(value = "就诊科室名称")
    private String patientCategory;
    @ApiModelProperty(value = "就诊科室编码")
    private String patientCategoryCode;
    private String patientId;
    private String patientNo;
    @ApiModelProperty(value = "交易渠道列表")
    private List<InvoicePayChannelVo> payChannelDetail;
    @ApiModelProperty(value = "患者姓名")
    private String payer;
    /**
     * Kept as text, so this class does not reject values other than the two described.
     */
    @ApiModelProperty(value = "交款人类型 交款人类型：1 个人 2 单位")
    private String payerType;
    @ApiModelProperty(value = "个人现金支付")
    private String selfCashPay;
    @ApiModelProperty(value = "性别")
    private String sex;
    @ApiModelProperty(value = "开票总金额")
    private String totalAmt;
    @ApiModelProperty(value = "就诊时间")
    private String consultationDate;
}
