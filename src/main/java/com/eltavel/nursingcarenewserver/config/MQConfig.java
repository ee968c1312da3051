/*
 * Declares the RabbitMQ topology as Spring AMQP beans: five queues, two exchanges and five
 * bindings. Both exchanges use the x-delayed-message type, so the broker can hold a published
 * message for a delay before routing it; once released, the message is routed as on a direct
 * exchange, by exact routing-key match. Four queues are bound to DEFAULT_EXCHANGE and only the
 * not-back queue to UNBACK_EXCHANGE. The names are public constants so that producers and
 * listeners use the same strings.
 */
package com.eltavel.nursingcarenewserver.config;

import java.util.HashMap;
import java.util.Map;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.CustomExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MQConfig {

    /**
     * Exchange shared by the new-order, return-visit, not-service and not-operation bindings.
     */
    public static final String DEFAULT_EXCHANGE = "default_exchange_hlzh_not_doctor_platform";

    /**
     * Exchange used only by the not-back binding.
     */
    public static final String UNBACK_EXCHANGE = "unback_exchange_hlzh_unback_platform";

    public static final String DOCTOR_NOT_OPERATION_QUEUE_NAME = "doctor.not.operation.queue_platform";

    public static final String DOCTOR_NOT_BACK_QUEUE_NAME = "doctor.not.back.queue_platform";

    public static final String DOCTOR_NOT_SERVICE_QUEUE_NAME = "doctor.not.service.queue_platform";

    public static final String RETURN_VISIT_NOTIFY_QUEUE_NAME = "return.visit.notify.queue_platform";

    public static final String NEW_ORDER_QUEUE_NAME = "new.order.queue_platform";

    /**
     * A message reaches a queue only when its routing key equals that queue's binding key exactly,
     * because both exchanges route as direct.
     */
    public static final String DOCTOR_NOT_OPERATION_ROUTING_KEY = "doctor.not.operation.queue.routing_key_platform";

    public static final String DOCTOR_NOT_BACK_ROUTING_KEY = "doctor.not.back.queue.routing_key_platform";

    public static final String DOCTOR_NOT_SERVICE_ROUTING_KEY = "doctor.not.service.queue.routing_key_platform";

    public static final String RETURN_VISIT_NOTIFY_ROUTING_KEY = "return.visit.notify.queue.routing_key_platform";

    public static final String NEW_ORDER_ROUTING_KEY = "new.order.queue.routing_key_platform";

    /**
     * 生成新订单通知消息队列
     *
     * @return Queue
     */
    @Bean
    public Queue newOrderQueue() {

        // new Queue(name) declares a durable, non-exclusive, non-auto-delete queue under this
        // name.
        return new Queue(NEW_ORDER_QUEUE_NAME);
    }

    /**
     * 交换机与队列的绑定-生成新订单通知
     *
     * @return Binding
     */
    @Bean
    Binding newOrderUnpaid() {

        // Inside a @Configuration class these method calls go through the bean proxy and return
        // the registered singletons, so the binding points at the same queue and exchange beans.
        // noargs() completes the binding because a custom exchange takes generic binding
        // arguments.
        return BindingBuilder.bind(newOrderQueue()).to(customExchange()).with(NEW_ORDER_ROUTING_KEY).noargs();
    }

    /**
     * 随访提醒消息队列
     *
     * @return Queue
     */
    @Bean
    public Queue returnVisitQueue() {

        return new Queue(RETURN_VISIT_NOTIFY_QUEUE_NAME);
    }

    /**
     * 交换机与队列的绑定-随访提醒
     *
     * @return Binding
     */
    @Bean
    Binding returnVisit() {

        return BindingBuilder.bind(returnVisitQueue()).to(customExchange()).with(RETURN_VISIT_NOTIFY_ROUTING_KEY).noargs();
    }


    /**
     * 医生未发起服务消息队列
     *
     * @return Queue
     */
    @Bean
    public Queue doctorNotServiceQueue() {

        return new Queue(DOCTOR_NOT_SERVICE_QUEUE_NAME);
    }


    /**
     * 交换机与队列的绑定-医生未发起服务消息
     *
     * @return Binding
     */
    @Bean
    Binding doctorNotService() {

        return BindingBuilder.bind(doctorNotServiceQueue()).to(customExchange()).with(DOCTOR_NOT_SERVICE_ROUTING_KEY).noargs();
    }

    /**
     * 基于延迟插件的交换机配置的绑定
     *
     * @return Binding
     */
    @Bean
    Binding doctorNotOperation() {

        // The queue method sits below this one; the order does not matter, because the call
        // resolves the queue bean.
        return BindingBuilder.bind(doctorNotOperationQueue()).to(customExchange()).with(DOCTOR_NOT_OPERATION_ROUTING_KEY).noargs();
    }

    /**
     * 接诊超时处理的队列
     */
    @Bean
    public Queue doctorNotOperationQueue() {

        return new Queue(DOCTOR_NOT_OPERATION_QUEUE_NAME);
    }

    /**
     * 接诊超时交换机
     * 基于延迟插件的交换机配置
     *
     * @return CustomExchange
     */
    @Bean
    CustomExchange customExchange() {

        Map<String, Object> args = new HashMap<String, Object>();

        // x-delayed-type tells the delayed exchange how to route a message once its delay has
        // passed; "direct" means exact routing-key matching.
        args.put("x-delayed-type", "direct");
        // Durable (true) so the exchange survives a broker restart, and not auto-deleted (false)
        // when its last binding is removed.
        return new CustomExchange(DEFAULT_EXCHANGE, "x-delayed-message", true, false, args);
    }

    /**
     * 医生未回复交换机
     * 基于延迟插件的交换机配置
     *
     * @return CustomExchange
     */
    @Bean
    CustomExchange unbackExchange() {

        Map<String, Object> args = new HashMap<String, Object>();

        args.put("x-delayed-type", "direct");
        return new CustomExchange(UNBACK_EXCHANGE, "x-delayed-message", true, false, args);
    }

    /**
     * 医生未回复队列
     */
    @Bean
    public Queue doctorNotBackQueue() {

        return new Queue(DOCTOR_NOT_BACK_QUEUE_NAME);
    }

    /**
     * 交换机与队列的绑定
     * 基于延迟插件的交换机配置
     *
     * @return Binding
     */
    @Bean
    Binding doctorNotBack() {

        // Bound to unbackExchange, not customExchange, so not-back messages must be published to
        // UNBACK_EXCHANGE with this routing key.
        return BindingBuilder.bind(doctorNotBackQueue()).to(unbackExchange()).with(DOCTOR_NOT_BACK_ROUTING_KEY).noargs();
    }

}
