/*
 * Manages the nursing evaluation row kept for each appointment, found by the appointment view id
 * in column appointment_id. addRecord and addEvaluation both create a missing row first, filling
 * in the order view id looked up from the appointment, and then update it through the same
 * appointment_id wrapper. addRecord also copies the videos and sound fields of the JSON process
 * record onto the appointment. getNursingEvaluation reads the row into a DTO.
 * doctorEvaluationReject refunds an appointment whose pre-nursing assessment failed: it prices the
 * refund, calls the payment service, records a cancel reason and then lets appointmentServiceImpl
 * change the appointment.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.NursingEvaluationMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingEvaluationDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.NursingEvaluation;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.CancelReasonVo;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingEvaluationVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.service.AppointmentService;
import com.eltavel.nursingcarenewserver.service.CancelReasonService;
import com.eltavel.nursingcarenewserver.service.NursingEvaluationService;
import com.eltavel.nursingcarenewserver.service.OrderService;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class NursingEvaluationServiceImpl extends ServiceImpl<NursingEvaluationMapper, NursingEvaluation> implements NursingEvaluationService {

    private static final Logger log = LoggerFactory.getLogger(NursingEvaluationServiceImpl.class);

    @Resource
    private AppointmentService appointmentService;
    @Resource
    private OrderService orderService;
    @Resource
    private PayService payService;
    @Resource
    private CancelReasonService cancelReasonService;
    /**
     * The concrete implementation is injected next to the AppointmentService interface because
     * doctorEvaluationReject calls refundAppointment on it.
     */
    @Resource
    private AppointmentServiceImpl appointmentServiceImpl;
    @Resource
    private OrderAppointmentMapper orderAppointmentMapper;
    @Resource
    private ProductSubitemMapper productSubitemMapper;
    @Resource
    private OrderMapper orderMapper;

    @Override
    public void addRecord(NursingEvaluationVo nursingEvaluationVo) {
        String processRecord = nursingEvaluationVo.getProcessRecord();
        // A blank process record ends the call with no database change, so neither the evaluation
        // nor the appointment's media links are touched.
        if (StringUtils.isBlank(processRecord)){
            return;
        }
        // 查询当前预约的护理评估表并更新护理过程记录
        String appointmentId = nursingEvaluationVo.getAppointmentId();
        QueryWrapper<NursingEvaluation> wrapper = new QueryWrapper<NursingEvaluation>().eq("appointment_id", appointmentId);
        // MyBatis-Plus getOne with a wrapper throws when more than one row matches, so each
        // appointment is expected to have at most one evaluation row.
        NursingEvaluation nursingEvaluation = getOne(wrapper);
        // 历史预约没有护理评估信息时先初始化，同 addEvaluation
        if (ObjectUtils.isEmpty(nursingEvaluation)){
            nursingEvaluation = new NursingEvaluation();
            nursingEvaluation.setAppointmentId(appointmentId);
            nursingEvaluation.setOrderId(this.orderMapper.getViewIdByAppointViewId(appointmentId));
            // Saving first gives the update below a row to match; until the process record is
            // written, the new row holds only the appointment and order ids.
            save(nursingEvaluation);
        }
        nursingEvaluation.setProcessRecord(processRecord);
        // The write goes through the wrapper, matching on appointment_id rather than on the
        // primary key.
        update(nursingEvaluation,wrapper);

        // 解析processRecord
        JSONObject jsonObject = JSONObject.parseObject(processRecord);
        // 更新预约表音视频资料
        LambdaQueryWrapper<Appointment> queryWrapper = new LambdaQueryWrapper<Appointment>().eq(Appointment::getViewId, appointmentId);
        // The evaluation is already updated by now, so a missing appointment still leaves the
        // process record saved and only the media links are skipped.
        Appointment appointment = appointmentService.getOne(queryWrapper);
        if (ObjectUtils.isEmpty(appointment)){
            return;
        }
        // fastjson getString yields null for an absent key, and a process record that is not a
        // JSON object makes parseObject throw after the evaluation was already written.
        appointment.setVideoLink(jsonObject.getString("videos"));
        appointment.setSoundLink(jsonObject.getString("sound"));
        appointmentService.updateById(appointment);

    }

    @Override
    public String addEvaluation(NursingEvaluationVo nursingEvaluationVo) {
        String appointmentId = nursingEvaluationVo.getAppointmentId();
        QueryWrapper<NursingEvaluation> wrapper = new QueryWrapper<NursingEvaluation>().eq("appointment_id", appointmentId);
        NursingEvaluation nursingEvaluation = getOne(wrapper);
        // A missing row is created the same way as in addRecord, so an appointment with no
        // evaluation gets one on its first call here.
        if (ObjectUtils.isEmpty(nursingEvaluation)){
            // 当前预约没有护理评估信息，根据预约id查询对应的订单id并初始化
            String orderViewId = this.orderMapper.getViewIdByAppointViewId(appointmentId);
            nursingEvaluation = new NursingEvaluation();
            nursingEvaluation.setAppointmentId(appointmentId);
            nursingEvaluation.setOrderId(orderViewId);
            save(nursingEvaluation);
            log.info("历史订单初始化护理评估表成功");
        }
        // serviceFlag is unboxed in the comparisons below, so it must not be null. Flag 1 replaces
        // the evaluation only when the new text is non-blank. Flag 0 also stores serviceFlag 0 and
        // writes the evaluation as given, even when blank. Any other value changes neither field,
        // but the update still runs.
        Integer serviceFlag = nursingEvaluationVo.getServiceFlag();
        if (serviceFlag==1&&StringUtils.isNotBlank(nursingEvaluationVo.getEvaluation())){
            nursingEvaluation.setEvaluation(nursingEvaluationVo.getEvaluation());
        }

        if (serviceFlag==0){
            nursingEvaluation.setServiceFlag(0);
            nursingEvaluation.setEvaluation(nursingEvaluationVo.getEvaluation());
        }

        // The update matches on appointment_id as in addRecord, and the fixed success message is
        // returned whether or not any field changed.
        update(nursingEvaluation,wrapper);
        return "添加评估成功";
    }

    @Override
    public NursingEvaluationDto getNursingEvaluation(String appointmentViewId) {
        NursingEvaluationDto nursingEvaluationDto = new NursingEvaluationDto();
        // When no evaluation row exists the method returns an empty DTO rather than null, so
        // callers always get an object.
        NursingEvaluation nursingEvaluation = getOne(new QueryWrapper<NursingEvaluation>().eq("appointment_id", appointmentViewId));
        if(!ObjectUtils.isEmpty(nursingEvaluation)){
            // BeanUtils copies each property whose name and type match from the entity onto the
            // DTO.
            BeanUtils.copyProperties(nursingEvaluation,nursingEvaluationDto);
        }
        return nursingEvaluationDto;
    }

    @Override
    public BaseResponse<String> doctorEvaluationReject(String appointmentViewId,String appCode) {
        // 根据预约单id 找到 预约单信息和订单信息
        Appointment appointment = appointmentService.getOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (ObjectUtils.isEmpty(appointment)){
            return BaseResponse.error("预约单不存在");
        }
        // The appointment's serviceOrderId is used as the order's primary key with getById.
        Orders order = orderService.getById(appointment.getServiceOrderId());
        if (ObjectUtils.isEmpty(order)){
            return BaseResponse.error("订单不存在");
        }
        BigDecimal refundPrice = null;
        String statusDisplay = "护理前评估未通过，护士已为您进行退款处理";
        // MDT服务包按子项计算退款金额，最后一个未取消的预约再加上路费
        if (order.getMdtFlag()==1){
            List<Appointment> appointments = appointmentService.list(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));
            // Counts the appointments of the same order whose status equals
            // APPOINTMENT_STATUS_YQX; equals is called on each item's status, so no status may be
            // null.
            int cancelAppointCount = (int) appointments.stream().filter(item -> item.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();
            // The link row ties this appointment's primary id to the product subitem it was booked
            // under, and that subitem's price is the base refund.
            OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
            ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());
            if(ObjectUtils.isEmpty(productSubitem)){
                return BaseResponse.error("套餐子项不存在");
            }
            BigDecimal productSubitemPrice = productSubitem.getPrice();
            BigDecimal roadPrice = order.getRoadPrice();
            // Road price is added only when the counted appointments number one fewer than all
            // appointments of the order. Example: with 3 appointments and 2 already YQX, 2 == 3-1,
            // so the refund is subitem price plus road price; with only 1 YQX, 1 != 2, so it is
            // the subitem price alone.
            refundPrice = (cancelAppointCount==appointments.size()-1)?productSubitemPrice.add(roadPrice):productSubitemPrice;
        }else{
           // 单服务计算金额
            refundPrice = order.getPrice();
        }

        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(order.getAppCode());
        refundVo.setOrderViewId(order.getViewId());
        refundVo.setPrice(refundPrice);
        // A false result throws before any cancel reason or appointment change is written by this
        // method.
        Boolean refund = payService.refund(refundVo);
        if (!refund){
            throw new RuntimeException("退款失败");
        }
        // 新增取消理由表
        addCancelReason(appointment,order,refund);
        // The refund amount and display status are passed to refundAppointment, which applies the
        // appointment's own state change.
        appointmentServiceImpl.refundAppointment(appointmentViewId,statusDisplay,refundPrice,AppointmentReasonEnum.NURSING_BEFORE_UNPASS.getDisplay());
        return BaseResponse.success();
    }

    /**
     * 新增取消理由表
     * @param appointment 预约单
     * @param order 订单
     * @param refund 是否退款
     */
    private void addCancelReason(Appointment appointment,Orders order,boolean refund){
        CancelReasonVo cancelReasonVo = new CancelReasonVo();
        cancelReasonVo.setAppointmentId(appointment.getViewId());
        cancelReasonVo.setOrderId(order.getViewId());
        cancelReasonVo.setCancelReason(AppointmentReasonEnum.NURSING_BEFORE_UNPASS.getDisplay());
        cancelReasonVo.setType(AppointmentReasonEnum.NURSING_BEFORE_UNPASS.getValue());
        if(refund){
            cancelReasonVo.setRefundReason(OrderReasonEnum.NURSING_BEFORE_UNPASS.getDisplay());
        }
        cancelReasonService.addReason(cancelReasonVo);
    }
}
