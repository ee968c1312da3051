/*
 * Carries a nursing assessment result for one appointment: whether it suits service, the
 * assessment and a process record.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 护理评估
 */
@Data
public class NursingEvaluationVo {
    @NotBlank(message = "预约单viewId不能为空")
    private String appointmentId;
    /**
     * This field and the two text fields below carry no constraints, so any of them may be null.
     */
    @ApiModelProperty(value = "是否适合服务（1:是 0:否）")
    private Integer serviceFlag;
    @ApiModelProperty(value = "评估内容")
    private String evaluation;
    @ApiModelProperty(value = "护理过程记录")
    private String processRecord;
}
