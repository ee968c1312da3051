/*
 * Carries one split-account rule: a unique view id, a name, the split method as code and name, a
 * split standard, minimum and optional maximum amounts, and an enabled flag. Its annotations
 * reject blank or missing required values and negative amounts only when a validator checks the
 * object; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class SeparateAccountRuleDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "view_id主键外的唯一标识", required = true, example = "VR20230615001")
    @NotBlank(message = "viewId不能为空")
    private String viewId;

    @ApiModelProperty(value = "分账名称", required = true, example = "平台服务费")
    @NotBlank(message = "分账名称不能为空")
    private String name;

    @ApiModelProperty(value = "分账方式编码", required = true, example = "2001")
    @NotNull(message = "分账方式编码不能为空")
    private Integer amountMethodCode;

    @ApiModelProperty(value = "分账方式名称", required = true, example = "比例分账")
    @NotBlank(message = "分账方式名称不能为空")
    private String amountMethodName;

    @ApiModelProperty(value = "分账标准", required = true, example = "0.05")
    @NotNull(message = "分账标准不能为空")
    @DecimalMin(value = "0.00", message = "分账标准不能小于0")
    private BigDecimal amountStandard;

    @ApiModelProperty(value = "最低分账金额", required = true, example = "0.01")
    @NotNull(message = "最低分账金额不能为空")
    @DecimalMin(value = "0.00", message = "最低分账金额不能小于0")
    private BigDecimal minAmount;

    @ApiModelProperty(value = "最高分账金额-null代表无穷大", example = "1000.00")
    @DecimalMin(value = "0.00", message = "最高分账金额不能小于0")
    private BigDecimal maxAmount;

    @ApiModelProperty(value = "是否启用 0不启用 1启用", required = true, example = "1")
    @NotNull(message = "状态不能为空")
    private Integer status;
}
