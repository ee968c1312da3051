/*
 * Header of a consumable package in listing responses.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@ToString
public class QueryListPackageDto {

    @ApiModelProperty("耗材包创建时间")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date packageCreateTime;

    @ApiModelProperty("耗材包viewId")
    private String packageViewId;

    @ApiModelProperty("耗材包名称")
    private String packageName;

    @ApiModelProperty("耗材包总价格")
    private BigDecimal packageTotalPrice = new BigDecimal("0");
}
