/*
 * Road-fee refund request, keyed by appointment number and app code; both must be non-blank.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description  申请退路费
 */
@Data
public class RefundRoadFeeVo {

    /**
     * 预约单编号
     */
    @NotBlank(message = "预约单编号不能为空")
    @ApiModelProperty("预约单编号")
    private String viewId;

    /**
     * Null, empty or whitespace-only values fail validation.
     */
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty("appCode")
    private String appCode;
}
