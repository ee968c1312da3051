/*
 * Gathers every part of one appointment's detail view into a single response: order, package,
 * address and service record, plus anomalous events, evaluation, waste-material records,
 * cancellation reason, illness data, nursing evaluation and nurse comment. Lombok generates the
 * accessors, a no-argument constructor and an all-arguments constructor.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.res.AppointmentJunkListDto;
import com.eltavel.nursingcarenewserver.pojo.vo.UserEvaluationVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 预约详情Dto
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentDto {

    /**
     * Lombok's all-arguments constructor takes the fields in this declaration order, so moving or
     * adding a field changes its signature for every caller.
     */
    @ApiModelProperty(value = "订单信息")
    private DetailAppointmentOrderDto detailAppointmentOrderDto;

    @ApiModelProperty(value = "套餐信息")
    private DetailAppointmentProductDto detailAppointmentProductDto;

    @ApiModelProperty(value = "地址信息")
    private DetailAppointmentAddressDto detailAppointmentAddressDto;

    @ApiModelProperty(value = "服务信息")
    private DetailAppointmentUseRecordDto detailAppointmentUseRecordDto;

    @ApiModelProperty(value = "异常事件")
    private List<AnomalousEventEntity> anomalousList;

    @ApiModelProperty(value = "评论对象")
    private UserEvaluationVO userEvaluationVO;

    @ApiModelProperty(value = "废物用料记录")
    private List<AppointmentJunkListDto> appointmentJunkListDtos;

    @ApiModelProperty(value = "取消原因")
    private CancelReasonDto cancelReasonDto;

    @ApiModelProperty(value = "病情资料")
    private SickDataDto sickDataDto;

    private NursingEvaluationDto nursingEvaluationDto;

    @ApiModelProperty(value = "护士评价")
    private DoctorCommentDto doctorCommentDto;
}
