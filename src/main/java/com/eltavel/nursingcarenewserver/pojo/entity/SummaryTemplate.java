/*
 * Stores a hospital's nursing-summary template, a title and body, with an enable switch and
 * creation and update times; its key is Integer, unlike the Long keys of most entities here.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 护理小结模版实体类
 */
@Data
@ApiModel(value = "SummaryTemplate", description = "护理小结模版实体类")
public class SummaryTemplate {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Integer id;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "模版标题")
    private String title;

    @ApiModelProperty(value = "模版内容")
    private String content;

    /**
     * 1 enabled, 0 disabled; disabled templates stay stored.
     */
    @ApiModelProperty(value = "启用状态： 1 启用 0 停用")
    private Integer status;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
