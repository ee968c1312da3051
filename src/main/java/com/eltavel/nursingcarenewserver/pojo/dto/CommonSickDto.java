/*
 * Response form of a disease entry, carrying the same id, name and type fields as the CommonSick
 * entity.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 常见病/慢性病
 */
@Data
public class CommonSickDto {
    @ApiModelProperty("主键id")
    private Long id;
    @ApiModelProperty("疾病名称")
    private String name;
    @ApiModelProperty("类型 1:常见病 2:慢性病")
    private Integer type;
}
