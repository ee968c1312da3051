/*
 * Request body that attaches a road fee to one split-account order detail, chosen by its id.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * Both fields must be non-null under validation; roadFee is a BigDecimal so the amount stays
 * exact, and no bound is set on its sign or scale.
 */
@ApiModel("添加路费dto")
@Data
public class AddAccountRoadFeeDTO {
    /**
     * 分账订单详情id
     */
    @NotNull(message = "id不能为null")
    @ApiModelProperty("分账订单详情id")
    private Long id;

    /**
     * 路费
     */
    @NotNull(message = "路费不能为null")
    @ApiModelProperty("路费")
    private BigDecimal roadFee;
}
