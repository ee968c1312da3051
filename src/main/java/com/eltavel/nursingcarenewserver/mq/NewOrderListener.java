/*
 * Cancels an order that is still awaiting payment when its timeout message arrives on
 * new.order.queue_platform; the message body is the order's view id.
 */
package com.eltavel.nursingcarenewserver.mq;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.service.OrderService;

import java.util.Objects;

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
 * 用户所有新订单胃待支付的订单
 */
@Component
public class NewOrderListener {
    private static final Logger log = LoggerFactory.getLogger(NewOrderListener.class);
    @Resource
    private OrderService orderService;
    @RabbitHandler
    @RabbitListener(queues = "new.order.queue_platform")
    @Transactional(rollbackFor = Exception.class)
    public void process(String info){
        log.info("待支付订单定时取消，进入消息处理,参数为：{}", info);
        if (StringUtils.isEmpty(info)) {
            log.info("消息参数为空，退出");
            return;
        }
        // An empty body or an unknown view id ends processing without changing anything.
        Orders order = orderService.getOne(new LambdaQueryWrapper<Orders>().eq(Orders::getViewId, info));
        if (ObjectUtils.isEmpty(order)) {
            log.info("订单不存在，退出,viewId={}", info);
            return;
        }
        // Objects.equals tolerates a null status; an order already paid or cancelled is skipped,
        // so a repeated or late message changes nothing.
        if (!Objects.equals(order.getStatus(), OrderStatusEnum.ORDER_STATUS_DZF.getValue())) {
            log.info("订单状态不是待支付，退出");
            return;
        }
        // Status and its display text are set together before updateById writes the entity back
        // inside the method's transaction.
        order.setStatus(OrderStatusEnum.ORDER_STATUS_YQX.getValue());
        order.setStatusDescribe(OrderStatusEnum.ORDER_STATUS_YQX.getDisplay());
        orderService.updateById(order);
        log.info("新订单队列消费完毕！");
    }
}
