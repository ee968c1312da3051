/*
 * Maps one disease entry, either a common or a chronic illness by its type.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 常见病/慢性病实体类
 */
@Data
@ApiModel(value = "CommonSick", description = "常见病/慢性病实体类")
public class CommonSick {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "疾病名称")
    private String name;

    /**
     * CommonSickDto carries the same three fields for responses.
     */
    @ApiModelProperty(value = "类型 1：常见病 2：慢性病")
    private Integer type;
}
