/*
 * Consumes RabbitMQ messages about appointments still in service, where each message carries an
 * appointment view id and a doctor id joined by CHAR. process parses them and loads the
 * appointment by view_id. It stops unless the appointment exists, is not marked deleted, still
 * belongs to that doctor and is in the in-service status. Only then does it resolve the doctor's
 * push user id from doctor id, organ id and app code and send an overtime reminder with the
 * appointment time. Every early exit just logs and returns.
 */
package com.eltavel.nursingcarenewserver.mq;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.service.AppWebPushService;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;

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
 * 医生 服务中预约单  超时未返回（1小时） 消息推送提醒
 **/
@Component
public class DoctorNotBackMQListerner {
    private static final Logger log = LoggerFactory.getLogger(DoctorNotBackMQListerner.class);
    /**
     * This separator is passed to split as a regex, but & has no special meaning there, so
     * "V1&&&&42" yields "V1" and "42".
     */
    public static final String CHAR = "&&&&" ;
    @Autowired
    private AppointmentMapper appointmentMapper;
    @Autowired
    private AppWebPushService appWebPushService;
    @Resource
    private PushParamUtil pushParamUtil;
    @RabbitHandler
    @RabbitListener(queues = "doctor.not.back.queue_platform")
    public void process(String info) {
        log.info("医生的服务中预约单，超出服务时间段1小时未结束进行消息推送，参数为:{}", info);
        String viewId = "";
        String doctorId = "";
        if(StringUtils.isEmpty(info)){
            return ;
        }
        try{
            // A message without the separator gives a one-element array, so reading infos[1]
            // throws and the catch ends processing; any parts after the second are ignored.
            String[] infos = info.split(CHAR);
            viewId = infos[0];
            doctorId = infos[1];
        }catch (Exception e){
            log.error("出现错误" , e);
            return ;
        }
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id" , viewId));
        if(Objects.isNull(appointment) || Integer.valueOf(1).equals(appointment.getDeleted())){
            log.info("预约单找不到了。直接退出"+ viewId);
            return ;
        }
        log.info("找到预约单的信息:"+ JSON.toJSONString(appointment));
        // The ids are compared as text, so if the appointment's doctor differs from the one in the
        // message, nothing is sent.
        if(!doctorId.equalsIgnoreCase(String.valueOf(appointment.getDoctorId()))){
            log.info("当前医生跟预约单中的医生不一致，退出");
            return ;
        }
        if(!appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue())){
            log.info("当前预约单不在服务中，退出");
            return ;
        }
        //开始发送消息
        log.info("服务预约单超时未返回，开始发送超时消息提醒医生");
        String userId = pushParamUtil.getUserIdByDoctorId(Long.valueOf(doctorId), appointment.getDoctorOrganId().toString(), appointment.getAppCode());
        String time = appointment.getAppointmentTime();
        try {
            //联系医生 推送消息
            appWebPushService.overServiceTimePush(userId, appointment.getAppCode(), time);
        } catch (Exception e){
            log.info("服务预约单超时推送失败，异常信息：{}", e.getMessage());
        }
        log.info("结束提醒");
        log.info("队列消费完毕!!!!");
    }
}
