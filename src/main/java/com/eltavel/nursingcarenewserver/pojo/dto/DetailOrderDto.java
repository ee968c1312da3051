/*
 * Bundles an order's info, address, usage records, cancel reason and illness data into one detail
 * object, with each part a separate DTO that is set on its own.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderDto {
    @ApiModelProperty("订单信息")
    private DetailOrderInfoDto detailOrderInfoDto;
    @ApiModelProperty("地址信息")
    private DetailOrderAddressDto detailOrderAddressDto;
    /**
     * Holds a list of records, and Lombok names its accessors getDetailOrderUseRecordDto and
     * setDetailOrderUseRecordDto after the field.
     */
    @ApiModelProperty("使用记录信息")
    private List<DetailOrderUseRecordDto> detailOrderUseRecordDto;
    @ApiModelProperty("取消原因")
    private CancelReasonDto cancelReasonDto;
    @ApiModelProperty("病情资料")
    private SickDataDto sickDataDto;
}
