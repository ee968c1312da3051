package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @ClassName SaveProductDataVo
 * @Description: 套餐数据传输类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductDataVo {
    /**
     * 套餐分类id
     */
    @ApiModelProperty("套餐分类id")
    @NotNull(message = "分类id不能为空")
    private Long productCategoryId;
    /**
     * 套餐名称
     */
    @ApiModelProperty("套餐名称")
    @NotBlank(message = "套餐名称不能为空")
    private String productName;
    /**
     * 套餐logo
     */
    @ApiModelProperty("套餐logo")
    @NotBlank(message = "套餐logo不能为空")
    private String productImage;



    /** 表单业务id*/
    @ApiModelProperty("表单业务id")
    private  Long formServiceId;

    /** 表单业务名称*/
    @ApiModelProperty("表单业务名称")
    private  String formServiceName;

}
