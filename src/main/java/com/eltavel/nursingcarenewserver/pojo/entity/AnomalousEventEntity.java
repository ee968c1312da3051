/*
 * Maps rows of the anomalous_event table, tying an event number to an appointment's viewId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 异常事件实体类
 */
@Data
@TableName(value = "anomalous_event")
@ApiModel(value = "AnomalousEventEntity", description = "异常事件实体类")
public class AnomalousEventEntity {

    /**
     * AUTO leaves the id to the database auto-increment; it stays null until the insert returns
     * it.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * Keeps the JSON key as xId; without it Jackson would derive the name from the Lombok getter
     * getXId and write xid.
     */
    @ApiModelProperty(value = "异常事件编号")
    @JsonProperty("xId")
    private String xId;

    /**
     * Holds the appointment's viewId string, not its numeric id.
     */
    @ApiModelProperty(value = "预约单viewId")
    private String admId;
}
