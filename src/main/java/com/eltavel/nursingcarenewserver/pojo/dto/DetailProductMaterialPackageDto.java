package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 耗材信息报文
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductMaterialPackageDto {

    /**
     * 耗材包id
     */
    @ApiModelProperty(value="耗材包id")
    private Long materialPackageId;

    /**
     * 耗材包名称
     */
    @ApiModelProperty(value="耗材包名称")
    private String materialPackageName;

}
