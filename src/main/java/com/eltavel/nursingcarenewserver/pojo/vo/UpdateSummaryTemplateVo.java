/*
 * Edit request for a nursing summary template. Only the id is validated as required, so organ,
 * title, content and status (1 enabled, 0 disabled) may arrive null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 编辑护理小结模版
 */
@Data
public class UpdateSummaryTemplateVo {

    @ApiModelProperty(value = "模版id")
    @NotNull(message = "模版id不能为空")
    private Integer id;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "模版标题")
    private String title;

    @ApiModelProperty(value = "模版内容")
    private String content;

    @ApiModelProperty(value = "启用状态： 1 启用 0 停用")
    private Integer status;
}
