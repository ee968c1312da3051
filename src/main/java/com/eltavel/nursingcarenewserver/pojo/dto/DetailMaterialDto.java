/*
 * Pairs one consumable package with its list of items, as a Lombok data holder with no logic of
 * its own.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialDto {
    @ApiModelProperty("耗材包信息")
    private DetailMaterialPackageDto detailMaterialPackageDto;
    /**
     * Stays null unless set, because no default list is created.
     */
    @ApiModelProperty("耗材包小项信息")
    private List<DetailMaterialItemDto> detailMaterialItemDtoList;
}
