/*
 * Carries a coordinate pair and a text address; Lombok gives it getters, setters, no-argument and
 * all-argument constructors, and a builder.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@ApiModel(value="位置坐标")
@NoArgsConstructor
@Builder
public class LocationVO {
    @ApiModelProperty(value = "经度")
    private Double lat;
    @ApiModelProperty(value = "纬度")
    private Double lng;
    @ApiModelProperty(value = "详细地址")
    private String adress;
}
