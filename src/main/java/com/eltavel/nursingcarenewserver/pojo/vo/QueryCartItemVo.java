/*
 * Asks for one user's cart, optionally with a delivery address used to decide deliverability and
 * freight, and a hospital; only userId is validated, and appCode is hidden from the docs because
 * it comes from a request header.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
@ApiModel("查询用户购物车详情入参类")
public class QueryCartItemVo {

    /** 用户ID */
    @ApiModelProperty("用户ID")
    @NotBlank(message = "用户ID不能为空")
    private String userId;

    /** 用户地址id，用于计算是否可以配送及运费 */
    @ApiModelProperty("用户地址id，用于计算是否可以配送及运费")
    private Integer userAddressId;

    /** 医院id */
    @ApiModelProperty("医院id")
    private Integer organId;

    /** 平台编码，取请求头 */
    @ApiModelProperty(value = "平台编码", hidden = true)
    private String appCode;
}
