/*
 * Wraps one page of package-doctor entries with a total count and paging values, shaped like
 * OrderListPageDto but built with @Getter and @Setter only.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ProductDoctorListPageDto {

    @ApiModelProperty(value = "订单信息")
    private List<ProductDoctorDto> productDoctorDtoList;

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
