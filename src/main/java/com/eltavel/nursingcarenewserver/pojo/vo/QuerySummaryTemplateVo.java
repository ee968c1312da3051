/*
 * Filters for querying summary templates by hospital, deletion status and update-time range; @Data
 * supplies the accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QuerySummaryTemplateVo {

    private Integer organId;

    /**
     * 逻辑删除： 1 已删除 0 未删除 2 全部
     */
    @ApiModelProperty(value = "逻辑删除： 1 已删除 0 未删除 2 全部")
    private Integer status;

    /**
     * 更新时间起止时间
     */
    private String updateTimeBegin;

    /**
     * Both time bounds are plain, unvalidated Strings.
     */
    private String updateTimeEnd;

}
