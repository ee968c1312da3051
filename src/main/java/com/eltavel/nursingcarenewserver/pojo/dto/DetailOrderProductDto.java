/*
 * Holds one service package's details for an order view, including its consumable items and
 * sub-package price; Lombok generates accessors, equality, toString and two constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

/**
 * The all-arguments constructor takes the fields in declaration order, so moving or adding a field
 * changes every call to it.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderProductDto {
    @ApiModelProperty("套餐id")
    private Long  productId;
    @ApiModelProperty("套餐名称")
    private String productName;
    @ApiModelProperty("套餐logo")
    private String productImage;
    @ApiModelProperty("耗材名称")
    private String materialName;
    @ApiModelProperty("子规格名称")
    private String specificationValueName;
    @ApiModelProperty("到期时间")
    private String expireTime;
    @ApiModelProperty("耗材小项")
    private List<DetailOrderProducMaterialDto> detailOrderProducMaterialDtoList;
    @ApiModelProperty("子套餐价格")
    private BigDecimal productSubitemPrice;
    @ApiModelProperty("是否有调查问卷")
    private Boolean hasSurvey;
    @ApiModelProperty("表单业务id")
    private Long formServiceId;
}
