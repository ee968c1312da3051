/*
 * Holds an order's address next to a separately entered custom address; Lombok supplies the
 * accessors and constructors, and neither field is checked.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailOrderAddressDto {
    @ApiModelProperty("地址")
    private String address;
    @ApiModelProperty("自定义地址")
    private String customAddress;
}
