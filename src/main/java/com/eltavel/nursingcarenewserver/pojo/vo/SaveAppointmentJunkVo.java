/*
 * Records how waste from one appointment was handled. The appointment ViewId and the location must
 * be non-blank and the time non-null; the name, photo and remark are optional.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveAppointmentJunkVo {
    @ApiModelProperty("预约单ViewId")
    @NotBlank(message = "预约单ViewId不能为空")
    private String appointmentId; // 预约单ViewId

    @ApiModelProperty("处理废物用料时间")
    @NotNull(message = "时间不能为空")
    private  Integer handleTime; // 处理废物用料时间

    @ApiModelProperty("处理废物名称")
    private  String handleName; // 处理废物名称

    @ApiModelProperty("处理废物地址")
    @NotBlank(message = "地址不能为空")
    private  String  handlePosition; // 处理废物地址

    @ApiModelProperty("处理废物拍照留档")
    private  String handleImg; // 处理废物拍照留档

    @ApiModelProperty("处理废物备注")
    private  String remark; // 处理废物备注
}
