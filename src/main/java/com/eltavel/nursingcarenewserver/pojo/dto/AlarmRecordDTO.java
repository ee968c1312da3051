/*
 * Request body for recording an alarm raised during a service order: who raised it, where they
 * were, and which phones to reach.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 新增报警记录dto
 */
@Data
@ApiModel(value = "AlarmRecordDTO", description = "新增报警记录")
public class AlarmRecordDTO {

    @ApiModelProperty(value = "关联的服务订单 ID，用于明确该报警是针对哪条服务订单", example = "ORDER001")
    private String viewId;

    @ApiModelProperty(value = "报警的类型，护士报警", example = "护士报警")
    private String alarmType;

    /**
     * A plain String rather than an enum, so values other than LOW, MEDIUM and HIGH are not
     * rejected by this class.
     */
    @ApiModelProperty(value = "报警的严重程度，分为低LOW、中MEDIUM、高HIGH三个级别", example = "LOW")
    private String alarmLevel;

    @ApiModelProperty(value = "触发报警的设备 ID  暂时存储用户id", example = "DEVICE001")
    private String deviceId;

    /**
     * Coordinates are BigDecimal, keeping all eight decimal places of the examples without
     * floating-point rounding.
     */
    @ApiModelProperty(value = "报警用户所在位置的纬度", example = "30.00000000")
    private BigDecimal latitude;

    @ApiModelProperty(value = "报警用户所在位置的经度", example = "120.00000000")
    private BigDecimal longitude;

    @ApiModelProperty(value = "报警人的姓名", example = "张三")
    private String alarmPerson;

    /**
     * Both phone numbers are free-form strings with no format check here.
     */
    @ApiModelProperty(value = "报警人的联系电话", example = "13800138000")
    private String alarmPhone;

    @ApiModelProperty(value = "紧急联系人的电话号码", example = "13900139000")
    private String emergencyContactPhone;
}
