/*
 * Generic request body carrying one view id for a delete call.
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
public class DeleteVo {

    /**
     * A whitespace-only id fails validation just like null.
     */
    @NotBlank(message = "viewId不能为空或null")
    @ApiModelProperty(value = "viewId")
    private String viewId;

}
