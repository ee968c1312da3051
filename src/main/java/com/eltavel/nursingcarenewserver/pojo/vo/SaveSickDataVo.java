/*
 * Holds a patient's illness history answers as three yes/no flags, each paired with a free-text
 * description.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Each flag is an Integer using 1 for yes and 0 for no, and it stays null until set; nothing here
 * requires a description to be present when its flag is 1.
 */
@Data
public class SaveSickDataVo {
    /**
     * 是否有常见病/慢性病(1:是，0:否)
     */
    @ApiModelProperty(value = "是否有常见病/慢性病(1:是，0:否)")
    private Integer commonSickFlag;

    /**
     * 常见病/慢性病
     */
    @ApiModelProperty(value = "常见病/慢性病")
    private String commonSick;

    /**
     * 是否有并发症（1:是 0:否）
     */
    @ApiModelProperty(value = "是否有并发症（1:是 0:否）")
    private Integer complicationFlag;

    /**
     * 并发症描述
     */
    @ApiModelProperty(value = "并发症描述")
    private String complication;

    /**
     * 是否做过检查检验(1:是 0:否)
     */
    @ApiModelProperty(value = "是否做过检查检验(1:是 0:否)")
    private Integer examinationFlag;

    /**
     * 检查检验描述
     */
    @ApiModelProperty(value = "检查检验描述")
    private String examination;
}
