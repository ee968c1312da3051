/*
 * Pairs a consumable package header with its item entries for listing responses.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Data
@AllArgsConstructor
@ToString
public class QueryListMaterialDto {

    @ApiModelProperty("耗材包信息")
    private QueryListPackageDto queryListPackageDto;

    @ApiModelProperty("耗材包小项信息")
    private List<QueryListItemDto> queryListItemDtoList;

    /**
     * Starts with an empty list so items can be added directly; the all-args constructor keeps
     * whatever list it is given.
     */
    public QueryListMaterialDto() {
        this.queryListItemDtoList = new ArrayList<>();
    }
}
