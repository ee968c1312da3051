/*
 * Header data of a consumable package for detail views: identifiers, name, total price and
 * timestamps.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 耗材包详情
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailMaterialPackageDto {
    /**
     * Holds both the numeric id and the string viewId of the package.
     */
    @ApiModelProperty("耗材包id")
    private Long id;
    @ApiModelProperty("耗材包viewId")
    private String viewId;
    @ApiModelProperty("appCode")
    private String appCode;
    @ApiModelProperty("耗材包名称")
    private String name;
    /**
     * totalPrice is carried as given; nothing in this class sums item prices into it.
     */
    @ApiModelProperty("耗材包总价")
    private BigDecimal totalPrice;
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty("更新时间")
    private Date updateTime;
}
