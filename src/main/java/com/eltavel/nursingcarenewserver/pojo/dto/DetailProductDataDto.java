package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 套餐基本信息报文
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductDataDto {

    /**
     * 分类id
     */
    @ApiModelProperty(value="分类id")
    private Long productCategoryId;

    /**
     * 分类名称
     */
    @ApiModelProperty(value="分类名称")
    private String productCategoryName;

    /**
     * 套餐id
     */
    @ApiModelProperty(value="套餐id")
    private Long productId;


    /**
     * 套餐名称
     */
    @ApiModelProperty(value="套餐名称")
    private String productName;

    /**
     * 套餐logo
     */
    @ApiModelProperty(value="套餐logo")
    private String productImage;

    /**
     * 是否上架（1上架 0下架）
     */
    @ApiModelProperty(value="是否上架（1上架 0下架）")
    private Integer isMarketable;


    /**
     * 医院编码
     */
    @ApiModelProperty(value="医院编码")
    private String appCode;

    /**
     * 医院id
     */
    @ApiModelProperty(value="医院id")
    private Integer organId;

    /**
     * 医院名称
     */
    @ApiModelProperty(value="医院名称")
    private String organName;

    /**
     * 表单业务id
     */
    @ApiModelProperty(value="表单业务id")
    private Long formServiceId;

    /**
     * 表单业务名称
     */
    @ApiModelProperty(value="表单业务名称")
    private String formServiceName;

}
