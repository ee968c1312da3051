/*
 * Lombok-generated data holder that pairs a list of appointment rows with two order counts: orders
 * pending review and orders pending service.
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
public class AppointmentServerDto {

    /**
     * Each element is one appointment row of the companion list type.
     */
    private List<AppointmentServerListDto> appointmentServerListDtoList;

    @ApiModelProperty(value = "待审核订单数")
    private Integer appointmentAuditNum;

    @ApiModelProperty(value = "待服务订单数")
    private Integer appointmentServerNum;

}
