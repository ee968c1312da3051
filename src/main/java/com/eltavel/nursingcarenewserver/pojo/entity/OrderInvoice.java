/*
 * Keeps an order's invoice number and image location and, once reversed, the red-flush invoice
 * number and location, joined to the order through its viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 订单发票实体类
 */
@Data
@ApiModel(value = "OrderInvoice", description = "订单发票实体类")
public class OrderInvoice {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "订单viewId")
    private String orderViewId;

    @ApiModelProperty(value = "发票号")
    private String billNo;

    @ApiModelProperty(value = "发票地址")
    private String pictureNetUrl;

    /**
     * Set to 1 once reversed, which is when picutureRedUrl and billRedNo apply.
     */
    @ApiModelProperty(value = "是否已红冲 1：是 0：否")
    private Integer redFlag;

    @ApiModelProperty(value = "红冲发票地址")
    private String picutureRedUrl;

    @ApiModelProperty(value = "红冲发票号")
    private String billRedNo;
}
