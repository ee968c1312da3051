/*
 * Holds one hospital's travel-fee settings under a platform code: its coordinates, the base fee,
 * the free and billable distances, the surcharge and the one-way or round-trip switch. Every
 * numeric-looking value here is a String, so fee logic must parse each one before doing any
 * arithmetic.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 医院路费配置实体类
 */
@Data
@ApiModel(value = "HospitalConfig", description = "医院路费配置实体类")
public class HospitalConfig {

    /**
     * MyBatis-Plus relies on the database's auto-increment for this key and writes the generated
     * value back after insert, so leave it null when creating a row.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "医生医院ID")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "纬度")
    private String hosLat;

    @ApiModelProperty(value = "经度")
    private String hosLng;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "基础运费")
    private String basTrip;

    @ApiModelProperty(value = "超配送距离")
    private String overKm;

    @ApiModelProperty(value = "免费路程")
    private String freeKm;

    @ApiModelProperty(value = "叠加费用")
    private String addFee;

    @ApiModelProperty(value = "基础计费路程")
    private String billKm;

    /**
     * Compared as text, "1" charges one way and "2" both ways, so an Integer 1 will never equal
     * it.
     */
    @ApiModelProperty(value = "1：收单程 2: 收双程")
    private String doubleKm;
}
