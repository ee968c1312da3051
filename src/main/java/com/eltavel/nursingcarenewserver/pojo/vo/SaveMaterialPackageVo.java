/*
 * Creates a material package with a name, app code and total price; no field is validated, so any
 * may arrive null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 新增耗材包
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveMaterialPackageVo {

    @ApiModelProperty("耗材包名称")
    private String packageName;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("耗材包价格")
    private BigDecimal totalPrice;
}
