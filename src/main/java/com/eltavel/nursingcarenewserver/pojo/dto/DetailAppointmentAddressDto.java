/*
 * Service address of an appointment for its detail view: map address, the user's extra part, and
 * coordinates as Double.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 预约详情服务地址
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentAddressDto {
    @ApiModelProperty("地址")
    private String address;
    @ApiModelProperty("自定义地址")
    private String customAddress;
    /**
     * Longitude is declared before latitude, which fixes that order in the all-args constructor.
     */
    @ApiModelProperty("经度")
    private Double longitude;
    @ApiModelProperty("纬度")
    private Double latitude;
}
