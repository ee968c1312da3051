package com.eltavel.nursingcarenewserver.pojo.res;

import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentAddressDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentUseRecordDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorCommentDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingEvaluationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;
import com.eltavel.nursingcarenewserver.pojo.vo.UserEvaluationVO;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 *
 * @Description 指挥中心预约单详情返回参数：预约详情加医生位置和报警记录
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommandCenterOrderDetailRes {

    @ApiModelProperty(value = "医生所在位置信息")
    private LocationVO location;

    @ApiModelProperty(value = "报警记录")
    private List<AlarmRecord> alarmRecordList;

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

    @ApiModelProperty(value = "护理评估")
    private NursingEvaluationDto nursingEvaluationDto;

    @ApiModelProperty(value = "护士评价")
    private DoctorCommentDto doctorCommentDto;
}
