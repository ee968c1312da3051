/*
 * Heads a consumables package identified by viewId within a platform code, carrying its name,
 * total price and creation and update times; MaterialItem rows point back to it through
 * materialPackageId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 耗材包实体类
 */
@Data
@ApiModel(value = "MaterialPackage", description = "耗材包实体类")
public class MaterialPackage {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "耗材包唯一标识")
    private String viewId;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "耗材包名称")
    private String name;

    /**
     * A stored column, not summed on read, so this class does not change it when MaterialItem rows
     * change.
     */
    @ApiModelProperty(value = "耗材包总价")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
