/*
 * Creates a package category with a required name, an optional icon path and a flag for showing it
 * on the patient side.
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
public class SaveProductCategoryVo {
    @ApiModelProperty("套餐分类名称")
    @NotBlank(message = "套餐分类名称不能为空")
    private String name;
    @ApiModelProperty("套餐分类icon路径")
    private String url;
    /**
     * 1 shows and 0 hides, yet other values and null are not rejected.
     */
    @ApiModelProperty("是否在患者端展示 1-展示，0-不展示")
    private Integer isDisplayedHome;
}
