/*
 * Carries one order's summary for a list view, with identifiers, patient contact, status, names of
 * the product, material and specification, price, organisation, department and a nested product
 * list. Lombok generates its accessors, equality and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.List;

/**
 * The all-args constructor takes the fields in declaration order, so adding or reordering fields
 * changes its parameter list for every caller.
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
     * The price is held as text, so arithmetic needs parsing first.
     */
    @ApiModelProperty(value = "订单价格")
    private String orderPrice;

    @ApiModelProperty(value = "机构名称")
    private String organName;

    @ApiModelProperty(value = "是否多学科 0否 1是")
    private Integer mdtFlag;

    /**
     * A list of product entries, kept alongside the single productName field above.
     */
    @ApiModelProperty(value = "套餐信息列表")
    private List<ProductListDto> productListDtoList;

    @ApiModelProperty(value = "科室")
    private String department;


}
