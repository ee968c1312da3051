/*
 * Consumes RabbitMQ messages about appointments assigned to a doctor who has not responded, where
 * each message holds a view id and a doctor id joined by CHAR. process parses them and loads the
 * appointment by view_id. It stops if the appointment is missing, marked deleted, owned by another
 * doctor, or has a doctor opinion other than the value of DOCTOR_OPINION_STATUS_WQR. Otherwise it
 * sends a push to the management side with the app code and doctor name. Each exit only logs.
 */
package com.eltavel.nursingcarenewserver.mq;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentDoctorOpinionStatusEnum;
import com.eltavel.nursingcarenewserver.service.GoEasyPushService;

import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  管理端分配给医生单子  医生1个小时没有做出处理
 **/
@Component
public class DoctorNotOperationMQService {
    private static final Logger log = LoggerFactory.getLogger(DoctorNotOperationMQService.class);
    public static final String CHAR = "&&&&" ;
    @Autowired
    private AppointmentMapper appointmentMapper;
    @Autowired
    private GoEasyPushService goEasyPushService;
    @Resource
    private ComponentConstant componentConstant;
    @RabbitHandler
    @RabbitListener(queues = "doctor.not.operation.queue_platform")
    public void process(String info) {
        log.info("管理端分配给医生单子  医生1个小时没有做出处理，参数为:{}", info);
        String viewId = "";
        String doctorId = "";
        if(StringUtils.isEmpty(info)){
            return ;
        }
        try{
            // With no separator the array has one element and infos[1] throws, which the catch
            // turns into a logged early return; for example "V1&&&&42" gives view id "V1" and
            // doctor id "42".
            String[] infos = info.split(CHAR);
            viewId = infos[0];
            doctorId = infos[1];
        }catch (Exception e){
            log.error("出现错误" , e);
            return ;
        }
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id" , viewId));
        // A deleted flag of 1 is handled the same as a missing row.
        if(Objects.isNull(appointment) || Integer.valueOf(1).equals(appointment.getDeleted())){
            log.info("预约单找不到了。直接退出"+ viewId);
            return ;
        }
        log.info("找到预约单的信息:"+ JSON.toJSONString(appointment));
        if(!doctorId.equalsIgnoreCase(String.valueOf(appointment.getDoctorId()))){
            log.info("当前医生跟预约单中的医生不一致，退出");
            return ;
        }
        if (Objects.isNull(appointment.getDoctorOpinion())){
            log.info("当前医生未做出处理，退出");
        }
        // A null opinion also fails this equals check, so it exits here as well.
        if (!AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue().equals(appointment.getDoctorOpinion())){
            log.info("当前预约单已经被医生处理，退出。状态为:   "+AppointmentDoctorOpinionStatusEnum.getDoctorOpinionStatusInfo(appointment.getDoctorOpinion()));
            return ;
        }
        //开始发送消息
        log.info("开始发送消息提醒医生");
        try {
            //联系管理端 推送消息
            goEasyPushService.manageDoctorNotOperationAppointmentOrderPush(appointment.getAppCode(),appointment.getDoctorName());
        } catch (Exception e){
            log.info("管理端推送 超时未接单推送失败");
        }
        log.info("结束提醒");
        log.info("队列消费完毕!!!!");
    }
}
