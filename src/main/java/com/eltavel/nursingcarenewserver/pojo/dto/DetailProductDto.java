/*
 * Wraps a product's full detail response as separate nested parts: basic data, material packages,
 * specification, subitems, doctor info, and linked hospitals with their second-level doctor pools.
 * Lombok supplies getters, setters and both constructors, and the class has no logic of its own.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @Description: 套餐详情数据的最外层报文
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductDto {

    /**
     * 套餐信息基本数据报文（套餐基本信息报文）
     */
    @ApiModelProperty(value="套餐信息")
    private DetailProductDataDto detailProductDataDto;

    /**
     * 耗材信息报文（套餐耗材包类报文）
     */
    @ApiModelProperty(value="耗材信息")
    private List<DetailProductMaterialPackageDto> detailProductMaterialPackageDtoList;

    /**
     * 规格信息报文（套餐规格报文）
     */
    @ApiModelProperty(value="规格信息")
    private DetailProductSpecificationDto detailProductSpecificationDto;

    /**
     * 子套餐信息报文（套餐子项报文）
     */
    @ApiModelProperty(value="子套餐信息")
    private List<DetailProductSubitemDto> detailProductSubitemDtoList;

    /**
     * Doctor block, nested whole: it carries the revisit-jump flag together with the doctor list.
     */
    private DetailProductDoctorDto detailProductDoctorDto;

    /**
     * 套餐关联医院信息(含二级医生池信息)报文（套餐关联医院报文）
     */
    @ApiModelProperty(value="套餐关联医院信息(含二级医生池信息)")
    private List<ProductRegOrganDto> productRegOrganDtoList;

}
