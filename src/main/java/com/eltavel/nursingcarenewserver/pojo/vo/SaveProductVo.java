/*
 * Top-level payload for saving a package: the package data, its sub-items, follow-up doctor
 * details, platform code, hospital id and the linked hospitals with their doctor pools.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.Valid;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductVo {

    /**
     * Only this nested object is marked for cascaded validation, so constraints declared inside
     * the sub-item entries are not checked through this class.
     */
    @ApiModelProperty(value = "套餐信息")
    @Valid
    private SaveProductDataVo saveProductDataVo;

    @ApiModelProperty(value = "子套餐信息")
    private List<SaveProductSubitemVo> saveProductSubitemVoList;

    @ApiModelProperty(value = "套餐复诊医生信息")
    private SaveProductDoctorVo saveProductDoctorVo;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "套餐关联医院集合+医生池集合")
    private List<OrganRegVo> organVoList;
}
