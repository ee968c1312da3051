/*
 * Record of how the medical waste from one visit was handled: time, name, place, photo and note.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 医疗废物处理记录实体类
 */
@Data
@ApiModel(value = "AppointmentJunk", description = "医疗废物处理记录实体类")
public class AppointmentJunk {

    /**
     * ASSIGN_UUID has MyBatis-Plus generate a string UUID when id is null at insert, so the key
     * column is a string.
     */
    @TableId(type = IdType.ASSIGN_UUID)
    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * Despite the Id suffix this holds the appointment's viewId string.
     */
    @ApiModelProperty(value = "预约单ViewId")
    private String appointmentId;

    @ApiModelProperty(value = "处理废物用料时间")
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
