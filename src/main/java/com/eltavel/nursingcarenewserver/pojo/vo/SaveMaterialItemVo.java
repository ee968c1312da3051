/*
 * One material sub-item to create, with name, price, quantity, code and source, none of them
 * validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 新增耗材小项
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveMaterialItemVo {

    @ApiModelProperty("耗材小项名称")
    private String itemName;

    /**
     * BigDecimal keeps prices exact, e.g. 0.1 plus 0.2 sums to exactly 0.3.
     */
    @ApiModelProperty("耗材小项价格")
    private BigDecimal price;

    @ApiModelProperty("耗材小项数量")
    private Integer quantity;

    @ApiModelProperty("耗材编码")
    private String code;

    @ApiModelProperty("耗材来源")
    private String materialSource;
}
