/*
 * One itemized detail line of an invoice: charge code and name, its own item code and name, count,
 * amounts, order number and standard.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 开发票清单项目明细
 */
@Data
public class InvoiceListDetailVo {
    /**
     * All values are strings, so amounts and counts must be parsed before they are summed or
     * compared, and nothing here checks that they are numeric.
     */
    @ApiModelProperty(value = "金额")
    private String amt;
    @ApiModelProperty(value = "收费项目编码")
    private String chargeCode;
    @ApiModelProperty(value = "收费项目名称")
    private String chargeName;
    @ApiModelProperty(value = "编码")
    private String code;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "数量")
    private String number;
    @ApiModelProperty(value = "自费金额")
    private String selfAmt;
    @ApiModelProperty(value = "序号")
    private String sortNo;
    @ApiModelProperty(value = "标准")
    private String std;
}
