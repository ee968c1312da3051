/*
 * Records a nurse's assessment tied to an appointment and an order, both referenced by viewId
 * strings, with whether the patient suits the service, the assessment text and a process log.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 护理评估实体类
 */
@Data
@ApiModel(value = "NursingEvaluation", description = "护理评估实体类")
public class NursingEvaluation {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentId;

    @ApiModelProperty(value = "订单viewId")
    private String orderId;

    /**
     * 1 means suitable and 0 not; any other number is stored as given, as nothing here checks it.
     */
    @ApiModelProperty(value = "是否适合服务（1:是 0:否）")
    private Integer serviceFlag;

    @ApiModelProperty(value = "评估内容")
    private String evaluation;

    @ApiModelProperty(value = "护理过程记录")
    private String processRecord;
}
