/*
 * Request body that carries a material package together with its list of items.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 耗材和耗材小项
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class SaveMaterialVo {

    @ApiModelProperty("耗材包信息")
    private SaveMaterialPackageVo saveMaterialPackageVo;

    @ApiModelProperty("耗材小项信息")
    private List<SaveMaterialItemVo> saveMaterialItemVoList;
}
