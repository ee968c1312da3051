/*
 * Holds query parameters for a paged product listing, optionally sorted by price and filtered by a
 * package category, with Lombok-generated accessors, toString and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import javax.validation.constraints.NotNull;

@ToString
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmallProgramProductListVo {

    private Integer pageIndex;//页码

    private Integer pageSize;//每页大小

    @ApiModelProperty("价格排序 1：降序 2：升序")
    private Integer sortPrice;

    @ApiModelProperty("套餐分类viewId")
    @NotNull(message = "套餐分类ViewId不能为空")
    private String productCategoryViewId;

    @ApiModelProperty("医院编码")
    private String appCode;

    @ApiModelProperty("医院id")
    private Integer organId;
}
