/*
 * Gathers the billing and patient fields an invoice needs for one order.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 已完成订单的开票信息，同名同类型的字段会被复制到InvoiceVo
 */
@Data
public class InvoiceDto {
    @ApiModelProperty(value = "业务流水号(订单viewId)")
    private String busNo;
    /**
     * Two separate times: when the business event happened and when the patient was seen.
     */
    @ApiModelProperty(value = "业务发生时间")
    private Date busDateTime;
    @ApiModelProperty(value = "就诊时间")
    private Date consultationDate;
    /**
     * The total is a String, not a BigDecimal, so a copy by name and type reaches only a target
     * field that is also a String.
     */
    @ApiModelProperty(value = "开票总金额")
    private String totalAmt;
    @ApiModelProperty(value = "卡号")
    private String cardNo;
    @ApiModelProperty(value = "患者姓名")
    private String name;
    @ApiModelProperty(value = "医院ID")
    private String hospitalId;
    @ApiModelProperty(value = "性别")
    private String sex;
    @ApiModelProperty(value = "交款人")
    private String payer;
    /**
     * Department name and code travel as a pair and should be set together.
     */
    @ApiModelProperty(value = "就诊科室名称")
    private String patientCategory;
    @ApiModelProperty(value = "就诊科室编码")
    private String patientCategoryCode;
}
