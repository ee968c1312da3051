/*
 * Lists a patient's orders with paging, and a null orderStatus takes in every status.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 患者端订单列表查询条件
 */
@Data
public class QueryOrderToUserVo {

    @ApiModelProperty("用户唯一标识")
    @NotBlank(message = "用户唯一标识不能为空")
    private String userId;

    @ApiModelProperty("订单状态，不传为全部")
    private Integer orderStatus;

    /**
     * Page values are Long, and NotNull rejects only absence, so 0 still passes.
     */
    @ApiModelProperty("当前页数")
    @NotNull(message = "请输入当前页数")
    private Long pageNum;

    @ApiModelProperty("每页展示条数")
    @NotNull(message = "请输入每页展示条数")
    private Long pageSize;
}
