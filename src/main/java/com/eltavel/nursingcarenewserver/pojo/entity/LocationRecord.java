/*
 * Stores one position report from a doctor or nurse: the reporter id as a string, coordinates as
 * doubles, a readable address and the time of the report.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 定位记录实体类
 */
@Data
@ApiModel(value = "LocationRecord", description = "定位记录实体类")
public class LocationRecord {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "上报人id(医生/护士id)")
    private String userId;

    @ApiModelProperty(value = "纬度")
    private Double lat;

    @ApiModelProperty(value = "经度")
    private Double lng;

    @ApiModelProperty(value = "详细地址")
    private String address;

    /**
     * Lombok's getter hands back this same mutable Date object, so changing the returned value
     * changes the record itself.
     */
    @ApiModelProperty(value = "上报时间")
    private Date createTime;
}
