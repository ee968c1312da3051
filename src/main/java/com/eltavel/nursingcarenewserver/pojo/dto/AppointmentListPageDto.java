/*
 * Wraps one page of appointment rows with paging totals and a count of orders awaiting service;
 * Lombok supplies accessors and both constructors.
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
public class AppointmentListPageDto {

    @ApiModelProperty("预约信息")
    private List<AppointmentListDto> appointmentListDtoList;

    @ApiModelProperty("待服务订单")
    private Integer forServiceNum;

    /**
     * Its description says it holds the total number of pages, while total holds the number of
     * rows.
     */
    @ApiModelProperty("总页数")
    private Integer pageNum;

    @ApiModelProperty("总条数")
    private Integer total;

    private Long pageIndex;

    private Long pageSize;
}
