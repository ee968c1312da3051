/*
 * Identifies one appointment by viewId for the app's detail view, with an optional current
 * position.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

/**
 * APP列表详情VO
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentDetailVo {

    /**
     * NotBlank rejects null, empty and whitespace-only ids such as " ".
     */
    @ApiModelProperty("预约单viewId")
    @NotBlank(message = "预约单viewId不能为空")
    private String viewId;

    @ApiModelProperty("当前位置经度")
    private Double longitude;

    @ApiModelProperty("当前位置纬度")
    private Double latitude;
}
