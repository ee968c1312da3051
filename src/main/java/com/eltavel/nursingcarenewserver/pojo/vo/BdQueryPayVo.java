package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description 查询交易订单vo
 */
@Data
public class BdQueryPayVo {

    /**
     * 订单号
     */
    @NotBlank(message = "订单号必填")
    @ApiModelProperty("订单流水号")
    private String outTradeNo;

    /**
     * 临时凭证
     */
    @NotBlank(message = "临时凭证必填")
    @ApiModelProperty("临时凭证")
    private String orderToken;

    /**
     * 支付连接
     */
    @ApiModelProperty("支付链接")
    @NotBlank(message = "支付链接必填")
    private String payUrl;

}
