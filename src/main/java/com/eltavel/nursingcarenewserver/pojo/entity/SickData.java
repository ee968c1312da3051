/*
 * Captures a patient's condition for an order referenced by viewId: chronic illness, complications
 * and prior examinations, each as a 1/0 flag followed by free text.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 病情资料实体类
 */
@Data
@ApiModel(value = "SickData", description = "病情资料实体类")
public class SickData {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "订单viewId")
    private String orderId;

    /**
     * Each flag pairs with the text field after it; the class does not tie them, so a 0 flag can
     * sit beside filled text.
     */
    @ApiModelProperty(value = "是否有常见病/慢性病(1:是，0:否)")
    private Integer commonSickFlag;

    @ApiModelProperty(value = "常见病/慢性病")
    private String commonSick;

    @ApiModelProperty(value = "是否有并发症（1:是 0:否）")
    private Integer complicationFlag;

    @ApiModelProperty(value = "并发症描述")
    private String complication;

    @ApiModelProperty(value = "是否做过检查检验(1:是 0:否)")
    private Integer examinationFlag;

    @ApiModelProperty(value = "检查检验描述")
    private String examination;
}
