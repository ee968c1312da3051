/*
 * Request body naming the single order to delete by its view id.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeleteOrderVo {

    /** 订单viewId */
    @NotBlank(message = "订单viewId不能为空或null")
    @ApiModelProperty(value = "订单viewId")
    private String orderViewId;

}
