/*
 * Carries one waste-handling record for API responses as a Lombok bean, with generated accessors,
 * equals, hashCode, toString and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListJunkDto {

    @ApiModelProperty(value = "uuid主键")
    private String id;

    @ApiModelProperty(value = "预约单ViewId")
    private String appointmentId;

    /**
     * Jackson writes and reads this value as minute-precision text in GMT+8 whatever the server
     * zone is, so seconds are dropped on output and input text must match the pattern.
     */
    @ApiModelProperty(value = "处理废物用料时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm",timezone = "GMT+8")
    private Date handleTime;

    @ApiModelProperty(value = "处理废物名称")
    private String handleName;

    @ApiModelProperty(value = "处理废物地址")
    private String handlePosition;

    @ApiModelProperty(value = "处理废物拍照留档")
    private String handleImg;

    @ApiModelProperty(value = "处理废物备注")
    private String remark;
}
