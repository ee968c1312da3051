/*
 * Identifies a past appointment by viewId to fetch its nursing record, with an optional current
 * position.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

/**
 * 患者历史护理记录详情VO
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class HistoryNursingDetailVo {

    /**
     * Null, empty or whitespace-only ids fail validation, and coordinates may be left null.
     */
    @ApiModelProperty("预约单viewId")
    @NotBlank(message = "预约单viewId不能为空")
    private String appointmentViewId;

    @ApiModelProperty("当前位置经度")
    private Double longitude;

    @ApiModelProperty("当前位置纬度")
    private Double latitude;
}
