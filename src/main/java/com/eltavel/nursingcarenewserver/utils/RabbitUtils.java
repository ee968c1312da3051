/*
 * Schedules delayed RabbitMQ messages for nursing orders. Each send method posts a string key to a
 * fixed exchange and routing key, with an x-delay header in milliseconds derived from a delay
 * given in seconds, so the consumer receives the key only after that delay. Four senders share one
 * exchange, and doctorNotBack uses another. getTargetTime computes the gap from now to 10:00 on
 * the day fifteen days ahead. The class keeps no instance state, and every member is static.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * @desc : RabbitMQ工具类，发送延时消息，消费者到时间后自动进行业务处理
 */
public class RabbitUtils {
    private static final Logger log = LoggerFactory.getLogger(RabbitUtils.class);
    //默认过期时间 - 待支付
    public static final int ORDER_DELAY_TIME = 900;
    /**
     * Converts the second-based expire times to the milliseconds that the x-delay header takes.
     * For example, 900 s becomes 900000 ms. A long, so that delays beyond 24.8 days do not overflow.
     */
    public static final long ONE_THOUSAND = 1000L;
    /**
     * Number of days getTargetTime adds to today.
     */
    public static final int plusDay = 15;
    /**
     * Appended directly to the date string, so the leading space is what separates date from time.
     */
    public static final String notifyTime = " 10:00:00";

    /**
     * 延时订单,待支付状态更改为已取消
     * info为订单Id,延时通过x-delay消息头设置(单位秒)
     */
    public static void newOrderToPay(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {
        log.info("消息处理工具==待支付订单更改为已取消，key为：{}", info);
        //设置消息延时时间
        rabbitTemplate.convertAndSend("default_exchange_hlzh_not_doctor_platform", "new.order.queue.routing_key_platform", info, message -> {
            // The delay is computed in long arithmetic; orderExpireTime must be non-null.
            message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
            log.info("send message to rabbitmq: " + info);
            return message;
        });

    }

    public static int getTargetTime() {
        try {
            String today = DateUtils.getDate(new Date());
            log.info("当前日期年月日{}", today);
            String todayJoin = StringUtils.join(new String[]{today, notifyTime});
            log.info("当前日期上午十点{}", todayJoin);
            // The local variable shadows the constant, so the constant is read through the class
            // name.
            String plusDay = DateUtils.plusDay(RabbitUtils.plusDay, todayJoin);
            log.info("当前日期15天后的上午十点{}", plusDay);
            int currentTime =  DateUtils.currentTimeStamp();
            int msgTime = DateUtils.dateToTimeStamp(plusDay, "yyyy-MM-dd HH:mm:ss");
            // Difference of two DateUtils stamps. If both count seconds and it is now 09:00, the
            // target is 15 days and 1 hour away: 15 × 86400 + 3600 = 1299600.
            return msgTime - currentTime;
        } catch (Exception e) {
            log.error("获取目标日期异常", e);
            // Any date error gives 0 instead of an exception.
            return 0;
        }
    }

    /**
     * 完成护理订单15天后回访提醒
     *
     * @param rabbitTemplate
     * @param info
     * @param orderExpireTime
     */
    public static void returnVisitNotify(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {
        log.info("已完成订单15天后复购提醒，key为：{}", info);
        //设置消息延时时间
        rabbitTemplate.convertAndSend("default_exchange_hlzh_not_doctor_platform", "return.visit.notify.queue.routing_key_platform", info, message -> {
            message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
            log.info("send message to rabbitmq: " + info);
            return message;
        });

    }

    /**
     * 护士接单超过12小时未服务
     */
    public static void doctorNotService(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {
        log.info("护士接单超过12小时未服务，key为：{}", info);
        //设置消息延时时间
        rabbitTemplate.convertAndSend("default_exchange_hlzh_not_doctor_platform", "doctor.not.service.queue.routing_key_platform", info, message -> {
            message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
            log.info("send message to rabbitmq: " + info);
            return message;
        });
    }

    /**
     * 1个小时未做出反应的护士进行推送
     */
    public static void doctorNotOperation(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {
        log.info("1个小时未做出反应的护士进行推送，key为：{}", info);
        //设置消息延时时间
        rabbitTemplate.convertAndSend("default_exchange_hlzh_not_doctor_platform", "doctor.not.operation.queue.routing_key_platform", info, message -> {
            message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
            log.info("send message to rabbitmq: " + info);
            return message;
        });

    }

    /**
     * 给超出预约时间段1小时未返回的护士
     */

    public static void doctorNotBack(RabbitTemplate rabbitTemplate, String info, Integer appointExpireTime) {
        log.info("==预推送消息==给超出预约时间段1小时未返回的护士，key为：{}", info);
        //设置消息延时时间
        rabbitTemplate.convertAndSend("unback_exchange_hlzh_unback_platform", "doctor.not.back.queue.routing_key_platform", info, message -> {
            message.getMessageProperties().setHeader("x-delay", appointExpireTime * ONE_THOUSAND);
            log.info("send message to rabbitmq: " + info);
            return message;
        });

    }
}
