/*
 * Holds a nursing evaluation for an appointment and order: service suitability, evaluation text
 * and process record.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class NursingEvaluationDto {

    private String appointmentId;

    private String orderId;

    @ApiModelProperty("是否适合服务（1:是 0:否）")
    private Integer serviceFlag;

    @ApiModelProperty("评估内容")
    private String evaluation;

    @ApiModelProperty("护理过程记录")
    private String processRecord;


}
