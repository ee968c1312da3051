/*
 * Consumes messages from doctor.not.service.queue_platform, each carrying an appointment view id
 * and a doctor id joined by CHAR, and refunds and cancels that appointment when the assigned
 * doctor has not served it. process parses the message and checks four things in turn: the
 * appointment exists, it still belongs to that doctor, its order is in the SYZ state, and the
 * appointment itself is DFW or DSH. Any failed check ends processing quietly. handleOrderRefund
 * then works out the amount and calls the payment service, and records the cancellation through
 * the appointment service only after a successful refund.
 */
package com.eltavel.nursingcarenewserver.mq;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.eltavel.nursingcarenewserver.service.impl.AppointmentServiceImpl;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.AmqpRejectAndDontRequeueException;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

@Component
public class DoctorNotServiceListener {
    private static final Logger log = LoggerFactory.getLogger(DoctorNotServiceListener.class);
    /**
     * Separator between the view id and the doctor id in a message; split treats it as a regex,
     * where ampersands outside a character class match literally, so "A1&&&&7" yields ["A1", "7"].
     */
    public final static String CHAR = "&&&&";
    @Resource
    private AppointmentMapper appointmentMapper;
    @Resource
    private OrderMapper orderMapper;
    @Resource
    private PayService payService;
    @Resource
    private OrderAppointmentMapper orderAppointmentMapper;
    @Resource
    private AppointmentServiceImpl appointmentServiceImpl;
    @Resource
    private ProductSubitemMapper productSubitemMapper;

    @RabbitHandler
    @RabbitListener(queues = "doctor.not.service.queue_platform")
    @Transactional(rollbackFor = Exception.class)
    public void process(String info){
        // An exception is logged and rethrown, so the appointment changes roll back; the message is
        // not requeued, as the refund already sent to payment is not rolled back.
        try {
            log.info("医生接单超时未服务,进入消息处理，参数为:{}", info);
            if (StringUtils.isEmpty(info)) {
                return;
            }
            String viewId = "";
            String doctorId = "";
            try {
                // A message with no separator gives a one-element array, so reading infos[1]
                // throws and the catch below drops the message without rethrowing.
                String[] infos = info.split(CHAR);
                viewId = infos[0];
                doctorId = infos[1];
            } catch (Exception e) {
                log.error("出现错误", e);
                return;
            }
            // The lookup is by the public view id, not the primary key; a missing row ends
            // processing with no refund.
            Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", viewId));
            if (ObjectUtils.isEmpty(appointment)) {
                log.info("预约单找不到了。直接退出" + viewId);
                return;
            }
            log.info("找到预约单的信息:" + JSON.toJSONString(appointment));
            // 预约单已改派给其他护士时，该消息已失效
            if (!doctorId.equalsIgnoreCase(String.valueOf(appointment.getDoctorId()))) {
                log.info("当前护士跟预约单中的护士不一致，退出");
                return;
            }
            Long serviceOrderId = appointment.getServiceOrderId();
            Orders order = orderMapper.selectById(serviceOrderId);
            if (ObjectUtils.isEmpty(order)) {
                log.info("订单找不到，退出,{}", serviceOrderId);
                return;
            }
            // Refunds apply only while the order is in use (SYZ); an order in any other state is
            // left untouched.
            if (!order.getStatus().equals(OrderStatusEnum.ORDER_STATUS_SYZ.getValue())) {
                log.info("订单状态不是'使用中'，退出");
                return;
            }
            // Only an appointment still waiting for service (DSH/DFW) is refunded: one in service,
            // finished or already cancelled exits.
            if (!appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue())
                    && !appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue())) {
                log.info("预约单状态不是'待服务/待审核',退出");
                return;
            }
            //根据套餐类型进行处理
            handleOrderRefund(appointment, order);
            log.info("护士接单超时未服务，队列消费完毕!!");
        } catch (Exception e) {
            log.error("处理医生接单超时未服务出错", e);
            // Spring AMQP rejects a message that raises this exception without requeueing it.
            throw new AmqpRejectAndDontRequeueException(e);
        }
    }

    /**
     *  处理退款情况
     * @param appointment
     * @param order
     */
    private void  handleOrderRefund(Appointment appointment, Orders order){
        // For an MDT order (mdtFlag 1) the amount is the price of this appointment's package
        // subitem; for any other order it is the whole order price.
        BigDecimal refundPrice = null;
        String statusDisplay = "护士接单超时未服务自动取消";
        if(order.getMdtFlag().intValue() == 1){
            //MDT，如果所有预约单都是‘已取消’，退出路费
            List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>()
                    .eq(Appointment::getServiceOrderId, order.getId()));
            //状态为已取消的数量
            int cancelAppointCount = (int) appointments.stream()
                    .filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();

            // The link row maps the appointment to its package subitem, and the refunded price
            // comes from that subitem rather than from the appointment.
            OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>()
                    .eq(OrderAppointment::getAppointmentId, appointment.getId()));
            ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());
            if(ObjectUtils.isEmpty(productSubitem)){
                throw new BusinessException("套餐子项不存在");
            }
            BigDecimal productSubitemPrice = productSubitem.getPrice();
            // The road fee goes back only with the last live appointment: with 3 appointments of
            // which 2 are already YQX, 2 == 3 - 1, so refund = subitem price + road price; with
            // only 1 cancelled, refund = subitem price alone.
            BigDecimal roadPrice = order.getRoadPrice();
            //如果退款的预约单是最后一个预约单，需要退还路费
            refundPrice = (cancelAppointCount == appointments.size() - 1) ? productSubitemPrice.add(roadPrice) : productSubitemPrice;
        }else {
            //单次，直接退款
            refundPrice = order.getPrice();
        }

        //退款
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(order.getAppCode());
        refundVo.setOrderViewId(order.getViewId());
        refundVo.setPrice(refundPrice);
        // The refund is requested before any appointment change; a false result throws, and
        // process turns that into a rejected, rolled-back message, so the appointment keeps its
        // status.
        Boolean refund = payService.refund(refundVo);
        if(!refund){
            throw new RuntimeException("退款失败");
        }
        //取消预约单
        appointmentServiceImpl.addCancelReason(appointment, order, AppointmentReasonEnum.DOCTOR_NO_SERVICE.getDisplay(), AppointmentReasonEnum.DOCTOR_NO_SERVICE.getValue());
        // refundAppointment receives the same refundPrice that was sent to payment, with
        // statusDisplay as its status text and the DOCTOR_NO_SERVICE display as reason.
        appointmentServiceImpl.refundAppointment(appointment.getViewId(), statusDisplay, refundPrice, AppointmentReasonEnum.DOCTOR_NO_SERVICE.getDisplay());
    }
}
