/*
 * Request body that applies one listing state to a batch of products given by their view ids.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MarketableProductVo {
    @ApiModelProperty(value = "套餐viewId")
    @NotNull(message = "套餐uuid 不能为空")
    private List<String> productViewIds;

    /**
     * Only null is rejected; numbers other than 1 and 0 still pass validation.
     */
    @ApiModelProperty(value = "是否上架（1上架 0下架)")
    @NotNull(message = "marketable不能为空")
    private Integer marketable;
}
