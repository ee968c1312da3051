/*
 * Groups one product category (its id, view id, name and icon) with the list of package entries
 * under it and the hospital code, id and name, as a Lombok bean documented for Swagger.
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
public class SmallProgramProductListDto {
    @ApiModelProperty(value = "分类Id")
    private Long productCategoryId;

    @ApiModelProperty(value = "分类viweId")
    private String productCategoryViewId;

    @ApiModelProperty(value = "分类名")
    private String productCategoryName;

    @ApiModelProperty(value = "分类icon")
    private String productCategoryIcon;

    /**
     * Stays null under the no-argument constructor until set; generated equals compares it element
     * by element using each child's equals.
     */
    @ApiModelProperty(value = "套餐信息")
    private List<SmallProgramProductListChildDto> smallProgramProductListChildDtoList;

    @ApiModelProperty(value = "医院编码")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;
}
