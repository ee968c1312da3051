/*
 * Carries one page of order list results with a count of entries in use and paging figures; Lombok
 * generates the accessors, equals, hashCode, toString and both constructors.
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
public class OrderListPageDto {

    @ApiModelProperty(value = "订单信息")
    private List<OrderListDto> orderListDtoList;

    @ApiModelProperty(value = "使用中个数")
    private Integer useNum;

    @ApiModelProperty(value = "总条数")
    private Long total;
    /**
     * 总页数
     */
    @ApiModelProperty(value = "总页数")
    private Long pageNum;
    /**
     * Together with pageSize, carries paging values without Swagger annotations.
     */
    private Long pageIndex;
    private Long pageSize;
}
