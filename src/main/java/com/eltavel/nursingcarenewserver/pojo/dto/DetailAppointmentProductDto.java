/*
 * Holds one package's data for API responses: id, name, price, image, consumable and specification
 * names, validity period, a multi-package flag, and a nested list of consumable items. Lombok
 * generates accessors, equals, hashCode, toString and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentProductDto {
    @ApiModelProperty(value = "套餐id")
    private Long productId;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "套餐价格（元）")
    private BigDecimal price;

    @ApiModelProperty(value = "套餐logo")
    private String productImage;

    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    @ApiModelProperty(value = "规格名称")
    private String specificationValueName;

    @ApiModelProperty(value = "有效期")
    private Integer usefulLife;

    @ApiModelProperty(value = "耗材小项")
    private List<DetailAppointmentProductMaterialDto> detailAppointmentProductMaterialDtoList;

    @ApiModelProperty(value="是否多套餐：1 是 0 否'")
    private Integer mdtFlag;
}
