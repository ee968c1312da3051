/*
 * Carries a road-fee refund for display: the refund time, the fee, the doctor's name, title and
 * department, and a 0/1/2 refund status.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates accessors; Jackson writes the time as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
@Data
public class RoadFeeRefundDto {

    /**
     * 退还路费时间
     */
    @ApiModelProperty(value = "退还路费时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date refundRoadTime;

    /**
     * 路费
     */
    @ApiModelProperty(value = "路费")
    private String roadPrice;

    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * 医生职称
     */
    @ApiModelProperty(value = "医生职称")
    private String doctorProfession;

    /**
     * 医生科室名称
     */
    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;


    /**
     * 退路费状态（0 不可以退路费 1 可以退路费 2 已退还路费）
     */
    @ApiModelProperty(value = "退路费状态（0 不可以退路费 1 可以退路费 2 已退还路费）")
    private Integer roadFlag;

}
