/*
 * Holds the request fields for updating a package: its category, name, logo, hospital and
 * form-service links; Lombok generates accessors and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotEmpty;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateProductDataVo {

    @ApiModelProperty("套餐分类id")
    private Long productCategoryId;
    @ApiModelProperty("套餐包id")
    @NotEmpty(message = "套餐id不能为空")
    private Long productId;
    @ApiModelProperty("套餐包viewId")
    @NotEmpty(message = "套餐uuid不能为空")
    private String productViewId;
    @ApiModelProperty("套餐包名称")
    private String productName;
    @ApiModelProperty("套餐包logo")
    private String productImage;
    @ApiModelProperty("医院编码")
    private String appCode;

    /**
     * The hospital and form-service fields carry no constraints, so null passes validation.
     */
    @ApiModelProperty("医院id")
    private Integer organId;
    @ApiModelProperty("医院名称")
    private String organName;
    @ApiModelProperty("表单业务id")
    private Long formServiceId;
    @ApiModelProperty("表单业务名称")

    private String formServiceName;
}
