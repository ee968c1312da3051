/*
 * Groups one package edit request into four parts: package data, the subitem list, follow-up
 * doctor info and linked hospitals.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @Description 编辑套餐包
 */

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductVo {

    @ApiModelProperty(value = "套餐包信息")
    private UpdateProductDataVo updateProductDataVo;

    @ApiModelProperty(value = "套餐子项信息")
    private List<UpdateProductSubitemVo> updateProductSubitemVoList;

    @ApiModelProperty(value = "套餐复诊医生信息")
    private SaveProductDoctorVo saveProductDoctorVo;

    @ApiModelProperty(value = "套餐关联医院")
    private List<OrganRegVo> organRegVoList;

}
