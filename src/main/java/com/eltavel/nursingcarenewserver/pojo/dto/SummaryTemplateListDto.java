/*
 * One care-summary template in a hospital's template list, with its enable state and timestamps.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 护理小结模版列表
 */
@Data
public class SummaryTemplateListDto {

    @ApiModelProperty(value = "模版id")
    private Integer id;

    /**
     * Templates are scoped to a hospital by organId.
     */
    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "模版标题")
    private String title;

    @ApiModelProperty(value = "模版内容")
    private String content;

    /**
     * An Integer, so a null status is neither enabled nor disabled and needs its own handling.
     */
    @ApiModelProperty(value = "启用状态： 1 启用 0 停用")
    private Integer status;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
