/*
 * Identifies the business record whose invoice is to be reversed: hospital, visit type, business
 * serial number and patient, plus app and service names.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 冲红发票请求参数
 */
@Data
public class RedInvoiceVo {
    private String appCode;
    private String serviceName;
    @ApiModelProperty(value = "医院ID")
    private String hospitalId;
    @ApiModelProperty(value = "就诊类型")
    private String busType;
    @ApiModelProperty(value = "业务流水号")
    private String busNo;
    @ApiModelProperty(value = "患者编号")
    private String patientId;
}
