/*
 * Groups one consumables package's id and name with the list of its item DTOs. Lombok adds
 * accessors and both a no-argument and an all-fields constructor.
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
public class SmallProgramMaterialDto {

    @ApiModelProperty(value = "耗材包id")
    private Long materialId;

    @ApiModelProperty(value = "耗材包名称")
    private String materialName;

    @ApiModelProperty(value = "耗材包小项消息")
    private List<SmallProgramMaterialItemDto> smallProgramMaterialItemDtoList;

}
