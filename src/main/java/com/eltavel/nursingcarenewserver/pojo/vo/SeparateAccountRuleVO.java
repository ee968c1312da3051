/*
 * Describes one revenue-split rule: how the share is computed, its standard, its lower and upper
 * bounds and whether it is enabled.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 分账规则，由分账规则实体复制而来
 */
@Data
public class SeparateAccountRuleVO {

    @ApiModelProperty(value = "主键id")
    private Long id;

    @ApiModelProperty(value = "view_id主键外的唯一标识")
    private String viewId;

    @ApiModelProperty(value = "分账名称")
    private String name;

    /**
     * Code 20 reads amountStandard as a percentage and code 10 reads it as a fixed amount.
     */
    @ApiModelProperty(value = "分账方式编码 20按百分比 10按固定金额")
    private Integer amountMethodCode;

    @ApiModelProperty(value = "分账方式名称")
    private String amountMethodName;

    @ApiModelProperty(value = "分账标准")
    private BigDecimal amountStandard;

    @ApiModelProperty(value = "最低分账金额")
    private BigDecimal minAmount;

    /**
     * A null means no upper limit, so readers must treat null as unbounded rather than as zero.
     */
    @ApiModelProperty(value = "最高分账金额-null代表无穷大")
    private BigDecimal maxAmount;

    @ApiModelProperty(value = "是否启用 0不启用 1启用")
    private Integer status;
}
