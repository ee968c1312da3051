/*
 * A user's cart header; CartItem rows refer to it through cartId, which stores this viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 购物车实体类
 */
@Data
@ApiModel(value = "Cart", description = "购物车实体类")
public class Cart {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "用户购物车唯一标识")
    private String viewId;

    /**
     * userId is a String here, unlike the Long user ids of the address and contact types.
     */
    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
