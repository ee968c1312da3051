/*
 * Bundles what the mini program shows for one product: title, consumable package and sub-package
 * lists, plus the revisit flag, distance and form settings.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The all-args constructor takes its arguments in field declaration order, so reordering or
 * inserting fields changes every call to it.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class SmallProgramProductDetailDto {

    @ApiModelProperty("职称信息")
    private List<SmallProgramTitleDto> smallProgramTitleDtoList;

    @ApiModelProperty("耗材包信息")
    private List<SmallProgramMaterialDto> smallProgramMaterialDtoList;

    @ApiModelProperty("自套餐信息")
    private List<SmallProgramProductSubitemDto> smallProgramProductSubitemDtoList;

    @ApiModelProperty("是否开启了复诊跳转")
    private Integer isOpenRevisit;

    /**
     * The distance is held as a String, not as a number.
     */
    @ApiModelProperty("超出距离")
    private String overKm;

    @ApiModelProperty("表单业务id")
    private Long formServiceId;

    @ApiModelProperty("表单业务名称")
    private String formServiceName;

}
