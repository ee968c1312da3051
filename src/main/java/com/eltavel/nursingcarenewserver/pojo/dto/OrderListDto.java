package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * List row for an order, exposing both its numeric id and its viewId.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderListDto {

    @ApiModelProperty(value = "订单id")
    private Long orderId;
    @ApiModelProperty(value = "订单viewId")
    private String orderViewId;

    private Date createTime;

    @ApiModelProperty(value = "患者名")
    private String patientName;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    @ApiModelProperty(value = "订单状态 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    @ApiModelProperty(value = "子规格名称")
    private String specificationValueName;

    /**
     * BigDecimal keeps the price exact; the Excel row carries money as a String instead.
     */
    @ApiModelProperty(value = "订单价格")
    private BigDecimal orderPrice;

    @ApiModelProperty(value = "科室")
    private String department;


}
