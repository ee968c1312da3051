/*
 * Holds the request fields for updating a package category; Lombok generates accessors and both
 * constructors, and Swagger annotations document each field.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductCategoryVo {
    @ApiModelProperty("套餐分类viewId")
    @NotBlank(message = "套餐分类viewId不能为空")
    private String viewId;
    @ApiModelProperty("套餐分类icon路径")
    private String url;
    @ApiModelProperty("套餐分类名称")
    private String name;
    @ApiModelProperty("是否在患者端展示 1-展示，0-不展示")
    private Integer isDisplayedHome;
    @ApiModelProperty("医院id")
    private Integer organId;
    @ApiModelProperty("医院名称")
    private String organName;
}
