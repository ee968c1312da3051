/*
 * Request body that sets a package's pinned flag; bean validation rejects a blank view id or a
 * missing top value.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Data
public class TopProductVo {

    @ApiModelProperty("套餐viewId")
    @NotBlank(message = "套餐uuid 不能为空")
    private String productViewId;

    @ApiModelProperty("是否置顶（1置顶 0不置顶）")
    @NotNull(message = "top不能为空")
    private Integer top;


}
