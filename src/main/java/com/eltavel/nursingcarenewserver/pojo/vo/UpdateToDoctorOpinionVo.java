/*
 * Holds a doctor's accept or reject decision on an assigned appointment, with an optional refusal
 * reason; Lombok generates the accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @ClassName UpdateToDoctorOpinionVo
 * @Description  医生接受拒绝分配订单
 */
@Data
@ApiModel(value = "医生接受拒绝分配订单")
public class UpdateToDoctorOpinionVo {

    @ApiModelProperty(value = "预约单唯一标识")
    @NotNull(message = "预约单唯一标识不能为null")
    private String appointmentViewId;

    /**
     * Has no constraint, so it may be null even when the decision is a refusal.
     */
    @ApiModelProperty(value = "医生拒绝原因")
    private String doctorOpinionReason;

    /**
     * Validation enforces only non-null; the description maps 0 to refused and 1 to accepted.
     */
    @ApiModelProperty(value = "医生决定  0 已拒绝 1 已接受")
    @NotNull(message = "医生决定不能为空")
    private Integer doctorOpinion;

}
