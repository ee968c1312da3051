/*
 * Holds the edited split rule for the record given by id, where amountMethodCode says whether
 * amountStandard is a percentage or a fixed amount; bean validation rejects null in the first four
 * fields.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

@ApiModel("修改收益dto")
@Data
public class UpdateOrderAccountRuleDTO {
    @NotNull(message = "id不能为null")
    @ApiModelProperty("id")
    private Long id;

    /**
     * 分账方式编码 20按百分比 10按固定金额
     */
    @NotNull(message = "分账方式编码不能为null")
    @ApiModelProperty("分账方式编码 20按百分比 10按固定金额")
    private Integer amountMethodCode;
    /**
     * 分账方式名称
     */
    @NotNull(message = "分账方式名称不能为null")
    @ApiModelProperty("分账方式名称")
    private String amountMethodName;
    /**
     * 分账参数
     */
    @NotNull(message = "分账参数不能为null")
    @ApiModelProperty("分账参数")
    private BigDecimal amountStandard;

    /**
     * Neither bound has a validation constraint, so minAmount and maxAmount may both arrive as
     * null.
     */
    private BigDecimal minAmount;

    private BigDecimal maxAmount;
}
