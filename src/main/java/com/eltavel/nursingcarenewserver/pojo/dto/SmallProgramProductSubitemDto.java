/*
 * Holds one priced sub-item of a package, tying a specification value and a material bundle to a
 * validity period and service count, as a Lombok bean documented for Swagger.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * @description: 小程序套餐子项dto
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmallProgramProductSubitemDto {

    @ApiModelProperty(value = "子套餐id")
    private Long id;

    @ApiModelProperty(value = "规格子id")
    private Long specificationValueId;

    @ApiModelProperty(value = "规格子名称")
    private String specificationValueName;

    @ApiModelProperty(value = "耗材包id")
    private Long materialId;

    @ApiModelProperty(value = "耗材包名称")
    private String materialName;

    @ApiModelProperty(value = "有效期")
    private Integer usefulLife;

    @ApiModelProperty(value = "服务次数")
    private Integer serviceTimes;

    /**
     * Generated equals treats 5.0 and 5.00 as different because BigDecimal compares scale.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal price;
}
