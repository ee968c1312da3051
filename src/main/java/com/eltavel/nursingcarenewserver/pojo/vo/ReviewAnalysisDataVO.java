/*
 * Holds review statistics: a review count and positive, negative and neutral rates. There is no
 * no-arg constructor, so every instance takes all four values in field order.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 评价分析信息
 */
@Data
@AllArgsConstructor
@ApiModel(description = "评价分析信息")
public class ReviewAnalysisDataVO {
    @ApiModelProperty(value = "评价总数", example = "92")
    private int totalEvaluate;
    @ApiModelProperty(value = "好评率", example = "91.96")
    private BigDecimal positiveRate;
    @ApiModelProperty(value = "差评率", example = "7.09")
    private BigDecimal negativeRate;
    @ApiModelProperty(value = "中评率", example = "1.95")
    private BigDecimal neutralRate;
}
