/*
 * Sends a repurchase reminder for a completed order when its delayed message arrives on
 * return.visit.notify.queue_platform; the message body is the order's view id, looked up with
 * queryByViewId.
 */
package com.eltavel.nursingcarenewserver.mq;

import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.service.ProgramPushService;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 已完成的单，15天后自动复购提醒给用户
 */
@Component
public class ReturnVisitMQListener {
    private static final Logger log = LoggerFactory.getLogger(ReturnVisitMQListener.class);
    @Resource
    private OrderMapper orderMapper;
    @Resource
    private ProgramPushService programPushService;
    /**
     * Nothing here writes to the database, so the transaction only spans the order read.
     */
    @RabbitHandler
    @RabbitListener(queues = "return.visit.notify.queue_platform")
    @Transactional(rollbackFor = Exception.class)
    public void process(String info){
        log.info("已完成订单15天后复购提醒，进入消息处理，参数为：{}",info);
        if(StringUtils.isEmpty(info)){
            log.info("参数为空，退出");
            return;
        }
        Orders order = orderMapper.queryByViewId(info);
        if(ObjectUtils.isEmpty(order)){
            log.info("订单不存在,viewId = {}",info );
            return;
        }
        // Only YWC orders get the reminder; any other status ends processing, and getStatus() must
        // be non-null here.
        if(!order.getStatus().equals(OrderStatusEnum.ORDER_STATUS_YWC.getValue())){
            log.info("订单状态不是'已完成'，退出");
            return;
        }
        //推送消息
        try {
            // A push failure is caught and only logged, so the listener returns normally, the
            // message counts as consumed and the reminder is not retried.
            programPushService.returnVisitNotify(order.getAppCode(), order.getViewId());
        } catch (Exception e) {
            log.error("复购消息推送出错", e);
        }
        log.info("复购提醒推送成功，消息队列消费完毕！");
    }
}
