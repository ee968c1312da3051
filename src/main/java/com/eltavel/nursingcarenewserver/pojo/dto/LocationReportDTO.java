/*
 * Position report from a doctor or nurse: who sent it, coordinates as Double, and a readable
 * address.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 上报定位实体
 */
@Data
@ApiModel(value = "上报定位")
public class LocationReportDTO {
    /**
     * userId is a String here, though other types in this code keep doctor ids as Long.
     */
    @ApiModelProperty(value = "上报人id(医生/护士id)")
    private String userId;
    @ApiModelProperty(value = "纬度")
    private Double lat;
    @ApiModelProperty(value = "经度")
    private Double lng;
    @ApiModelProperty(value = "详细地址")
    private String address;
}
