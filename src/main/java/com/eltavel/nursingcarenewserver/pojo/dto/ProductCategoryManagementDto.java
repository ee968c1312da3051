/*
 * One row of the admin list of package categories, with display flag, sort key and package count.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 管理端套餐分类列表
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductCategoryManagementDto {
    @ApiModelProperty("套餐分类id")
    private Long id;
    @ApiModelProperty("套餐分类viewId")
    private String viewId;
    @ApiModelProperty("套餐分类名称")
    private String name;
    @ApiModelProperty("套餐分类icon路径")
    private String icon;
    /**
     * A 1/0 flag held as Integer, so null is possible and must be treated apart from 0.
     */
    @ApiModelProperty("是否在患者端展示 1-展示，0-不展示")
    private Integer isDisplayedHome;
    @ApiModelProperty("排序")
    private Integer sequence;
    /**
     * A count attached for the list, not a column of the category row itself.
     */
    @ApiModelProperty("分类下套餐数量")
    private Integer productNum;
}
