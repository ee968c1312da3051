/*
 * Request object recording how a piece of waste tied to an appointment was handled: when, where,
 * and an optional name, photo and remark.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateJunkVo {

    @ApiModelProperty("废物id")
    @NotBlank(message = "废物id不能为空")
    private String id;

    @ApiModelProperty("预约单ViewId")
    @NotBlank(message = "预约单ViewId不能为空")
    private String appointmentId;

    /**
     * Only non-null is enforced, so any integer passes validation, including zero or a negative
     * value.
     */
    @ApiModelProperty("处理废物用料时间")
    @NotNull(message = "时间不能为空")
    private Integer handleTime;

    /**
     * handleName, handleImg and remark carry no constraints and may be null or empty.
     */
    @ApiModelProperty("处理废物名称")
    private String handleName;

    @ApiModelProperty("处理废物地址")
    @NotBlank(message = "地址不能为空")
    private String handlePosition;

    @ApiModelProperty("处理废物拍照留档")
    private String handleImg;

    @ApiModelProperty("处理废物备注")
    private String remark;

}
