/*
 * Name and count of one consumable item in an appointment's detail view, with no id or price.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 预约详情耗材小项
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentDetailMaterialDto {
    @ApiModelProperty(value = "耗材小项名称")
    private String name;

    @ApiModelProperty(value = "耗材小项数量")
    private Integer quantity;
}
