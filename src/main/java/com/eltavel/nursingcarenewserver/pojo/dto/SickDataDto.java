/*
 * Holds a patient's disease details for the order named by its viewId: three 1/0 flags, for common
 * or chronic disease, complications and past examinations, each paired with a text description.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SickDataDto {
    @ApiModelProperty("订单viewId")
    private String orderId;
    @ApiModelProperty("是否有常见病/慢性病(1:是，0:否)")
    private Integer commonSickFlag;
    @ApiModelProperty("常见病/慢性病")
    private String commonSick;
    @ApiModelProperty("是否有并发症（1:是 0:否）")
    private Integer complicationFlag;
    @ApiModelProperty("并发症描述")
    private String complication;
    @ApiModelProperty("是否做过检查检验(1:是 0:否)")
    private Integer examinationFlag;
    @ApiModelProperty("检查检验描述")
    private String examination;
}
