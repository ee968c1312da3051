/*
 * Holds one package entry in a mini-program product list as a Lombok bean with generated
 * accessors, equals, hashCode, toString and constructors, while Swagger documents each field from
 * its annotation.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmallProgramProductListChildDto {
    @ApiModelProperty(value = "套餐id")
    private Long productId;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "套餐viewId")
    private String productViewId;

    @ApiModelProperty(value = "套餐logo")
    private String productUrl;

    /**
     * Generated equals compares BigDecimal by value and scale, so prices of 5.0 and 5.00 make two
     * entries unequal.
     */
    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    @ApiModelProperty(value = "服务次数")
    private Integer serviceTimes;

    @ApiModelProperty(value = "有效期")
    private Integer usefulLife;

    @ApiModelProperty(value = "内容展示")
    private String introduce;

    @ApiModelProperty(value = "是否多个 1：是 0：否")
    private Integer isMore;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;
}
