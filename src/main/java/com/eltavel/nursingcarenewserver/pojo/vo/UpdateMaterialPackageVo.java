/*
 * Request object for updating a material package's name, total price and list of item entries,
 * with Lombok-generated accessors and constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateMaterialPackageVo {

    @ApiModelProperty("耗材包viewId")
    @NotNull(message = "耗材包viewId不能为空")
    private String materialPackageViewId;

    @ApiModelProperty("耗材包名称")
    @NotNull(message = "耗材包名称不能为空")
    private String materialPackageName;

    @ApiModelProperty("耗材包价格")
    @NotNull(message = "耗材价格不能为空")
    private BigDecimal totalPrice;

    /**
     * This list has no constraint, so a null or empty item list passes validation of this object.
     */
    @ApiModelProperty("耗材小项信息")
    private List<UpdateMaterialItemVo> updateMaterialItemVoList;

}
