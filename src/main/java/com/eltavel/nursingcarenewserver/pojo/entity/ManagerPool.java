/*
 * Lists one manager by name and phone, tied to a hospital by organ id and name and to a platform
 * code, with a deleted flag marking removal.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 管理员池实体类
 */
@Data
@ApiModel(value = "ManagerPool", description = "管理员池实体类")
public class ManagerPool {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "管理员名称")
    private String managerName;

    @ApiModelProperty(value = "管理员电话")
    private String phone;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;
}
