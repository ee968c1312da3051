/*
 * Holds one waste-handling record for an appointment, and Lombok generates its getters, setters,
 * equals, hashCode, toString and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * The all-args constructor takes its parameters in field order, so reordering the fields changes
 * its signature. Jackson writes and reads handleTime as minute-precision text in GMT+8, so seconds
 * are dropped: 14:05:59 becomes 14:05.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailJunkDto {
    /**
     * uuid主键
     */
    @ApiModelProperty("uuid主键")
    private String id;
    /**
     * 预约单ViewId
     */
    @ApiModelProperty("预约单ViewId")
    private String appointmentId;
    /**
     * 处理废物用料时间
     */
    @ApiModelProperty("处理废物用料时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm", timezone = "GMT+8")
    private Date handleTime;
    /**
     * 处理废物名称
     */
    @ApiModelProperty("处理废物名称")
    private String handleName;
    /**
     * 处理废物地址
     */
    @ApiModelProperty("处理废物地址")
    private String handlePosition;
    /**
     * 处理废物拍照留档
     */
    @ApiModelProperty("处理废物拍照留档")
    private String handleImg;
    /**
     * 处理废物备注
     */
    @ApiModelProperty("处理废物备注")
    private String remark;
}
