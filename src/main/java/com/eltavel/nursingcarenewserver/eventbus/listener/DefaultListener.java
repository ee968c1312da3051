/*
 * Receives new-order, refund, doctor-alarm and order-acceptance events from the shared
 * EventManager and turns each into SMS or push notifications. Each handler first loads the order
 * or appointment the event names and returns quietly when it is absent. It then notifies patients,
 * managers, doctors or nurses through the push and SMS services, mostly guarding each send with
 * its own try so one failure does not stop the next. Handlers run on the event bus pool, and only
 * new-order sends move on to a second, cached pool. Because no handler carries
 * @AllowConcurrentEvents, Guava serializes calls to each handler.
 */
package com.eltavel.nursingcarenewserver.eventbus.listener;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.eltavel.nursingcarenewserver.eventbus.EventManager;
import com.eltavel.nursingcarenewserver.eventbus.event.DoctorAlarmEvent;
import com.eltavel.nursingcarenewserver.eventbus.event.NewOrderEvent;
import com.eltavel.nursingcarenewserver.eventbus.event.ReceiveOrderEvent;
import com.eltavel.nursingcarenewserver.eventbus.event.RefundOrderEvent;
import com.eltavel.nursingcarenewserver.manage.DoctorFeignClient;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.ManagerPool;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;
import com.eltavel.nursingcarenewserver.service.AppWebPushService;
import com.eltavel.nursingcarenewserver.service.AppointmentService;
import com.eltavel.nursingcarenewserver.service.GoEasyPushService;
import com.eltavel.nursingcarenewserver.service.ManagerPoolService;
import com.eltavel.nursingcarenewserver.service.ProductDoctorPoolService;
import com.eltavel.nursingcarenewserver.service.ProductService;
import com.eltavel.nursingcarenewserver.service.ProgramPushService;
import com.eltavel.nursingcarenewserver.service.SmsPushService;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.ebaiyihui.framework.response.BaseResponse;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * APP  端
 *
 * @description: 默认消息监听器
 */
@Service
public class DefaultListener implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(DefaultListener.class);

    /**
     * Cached pool used only by newOrderSendMsg. It creates threads on demand and reuses idle ones,
     * so the bus thread is released once the product ids are resolved.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    @Resource
    private EventManager eventManager;

    @Resource
    private AppWebPushService appWebPushService;

    @Resource
    private GoEasyPushService goEasyPushService;

    @Resource
    private PushParamUtil pushParamUtil;

    @Resource
    private OrderMapper orderMapper;


    @Resource
    private ProgramPushService programPushService;

    @Resource
    private SmsPushService smsPushService;

    @Resource
    private ManagerPoolService managerPoolService;

    @Resource
    private ProductService productService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private OrderAppointmentMapper orderAppointmentMapper;

    @Resource
    private ProductDoctorPoolService productDoctorPoolService;

    @Resource
    private AppointmentService appointmentService;

    @Resource
    private DoctorFeignClient doctorFeignClient;

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs after every @Resource field is injected, so the bus can invoke the @Subscribe
        // methods only once their dependencies are set; without this call no handler receives any
        // event.
        eventManager.register(this);
    }


    /**
     * 新的待抢单 医生端短信、管理端推送及短信发送
     *
     * @param newOrderEvent
     */
    @Subscribe
    public void newOrderSendMsg(NewOrderEvent newOrderEvent) {
        // 检查订单是否存在
        String orderViewId = newOrderEvent.getOrderViewId();
        // Spring's ObjectUtils.isEmpty is true here only for a null entity, so a missing order
        // ends the handler before any notification.
        Orders order = orderMapper.queryByViewId(orderViewId);
        if (ObjectUtils.isEmpty(order)) {
            log.info("订单不存在，推送退出");
            return;
        }

        //获取productViewId
        ArrayList<String> idList = new ArrayList<>();
        // A flag of 1 loads every product view id tied to the order, and any other value resolves
        // the single productId to its view id, so idList holds view ids in both cases.
        if (order.getMdtFlag().equals(1)) {
            //获取多个套餐id
            List<String> strings = productMapper.queryViewIds(order.getId());

            idList.addAll(strings);

        } else {
            //等于0 查询套餐id
            Product product = productService.getOne(new LambdaQueryWrapper<Product>()
                    .eq(Product::getId, order.getProductId()));
            idList.add(product.getViewId());
        }
        //异步执行推送
        executorService.execute(() -> {
            // The three sends below sit in separate try blocks, so a failed doctor SMS still lets
            // the manager push and manager SMS run; an exception inside a loop, though, skips that
            // loop's remaining recipients.
            try {
                // Doctors are matched to any product in idList; a doctor pooled under two of them
                // gets one SMS.
                List<ProductDoctorPool> productDoctorList = productDoctorPoolService.list(new LambdaQueryWrapper<ProductDoctorPool>()
                        .in(ProductDoctorPool::getProductId, idList));
                // Pool rows are matched on productId against the view ids in idList, not numeric
                // product ids; with no rows, no doctor SMS goes out.
                if (CollectionUtils.isNotEmpty(productDoctorList)) {
                    Set<Long> smsDoctorIds = new HashSet<>();
                    for (ProductDoctorPool productDoctorPool : productDoctorList) {
                        // Deduplication keys on doctor id alone, so a doctor listed under products
                        // with different app codes gets the SMS with the appCode of the first row
                        // returned.
                        if (!smsDoctorIds.add(productDoctorPool.getDoctorId())) {
                            continue;
                        }
                        //获取医生详情
                        BaseDTO baseDTO = new BaseDTO();
                        // BaseDTO takes an int id, so the Long doctor id is narrowed with intValue
                        // before the remote detail lookup.
                        baseDTO.setId(productDoctorPool.getDoctorId().intValue());
                        log.info(">>>>调用时医生详情的id是:{}", baseDTO);
                        BaseResponse<DoctorEntityInfoVO> response = doctorFeignClient.endQueryDoctorDetailInfo(baseDTO);
                        log.info("======>医生详情:{}", JSON.toJSONString(response));
                        // Doctors whose detail call returns no data are skipped; the SMS goes to
                        // the contact mobile from that detail.
                        if (!ObjectUtils.isEmpty(response.getData())) {
                            smsPushService.newOrderSmsPushToDoctors(response.getData().getContactMobile(), productDoctorPool.getAppCode());
                        }
                    }
                }
            } catch (Exception e) {
                log.error("医生端短信推送，抢单区新增一笔待抢订单错误");
            }

            //管理端推送
            try {
                //获取新的预约信息订阅消息
                goEasyPushService.manageNewAppointmentPush(order.getAppCode());
            } catch (Exception e) {
                log.error("管理端推送 护理预约待审核提醒错误");
            }

            try {
                //按机构查询管理员并短信推送
                List<ManagerPool> managerPools = managerPoolService.list(new LambdaQueryWrapper<ManagerPool>().eq(ManagerPool::getOrganId, order.getOrganId()));
                for (ManagerPool managerPool : managerPools) {
                    //管理端短信推送
                    smsPushService.newOrderSmsPush(managerPool.getPhone(), managerPool.getAppCode(), order.getPatientName());
                }
            } catch (Exception e) {
                log.error("新增订单给管理员发送短息错误", e);
            }
        });


    }

    /**
     * 订单退款小程序 短信等发送
     *
     * @param refundOrderEvent
     */
    @Subscribe
    public void orderRefundSendMsg(RefundOrderEvent refundOrderEvent) {

        // 检查订单是否存在
        String orderViewId = refundOrderEvent.getOrderViewId();
        // Unlike the new-order handler, the refund sends run directly on the event bus thread, one
        // after another.
        Orders order = orderMapper.queryByViewId(orderViewId);
        if (ObjectUtils.isEmpty(order)) {
            log.info("订单不存在，退款推送退出");
            return;
        }

   
        //小程序退款

        try {
      
            // The refund amount from the event is passed through to the mini-program push as is.
            programPushService.refundPush(order.getAppCode(), orderViewId, refundOrderEvent.getRefundMoney());
        } catch (Exception e) {
            log.info("退款小程序推送错误");
        }
        //用户推送短信
        try {
            smsPushService.refundSmsPush(order.getPatientPhone(), order.getAppCode());
        } catch (Exception e) {
            log.info("退款短信推送错误");
        }

            // Only orders with these two app codes also notify admins and the assigned nurse. This
            // block has no outer try, so a failing manager query or doctor lookup escapes to the
            // event bus's exception handler.
            if (order.getAppCode().equals("YCRMYY") || order.getAppCode().equals("FCSRMYY")) {

                //获取管理员列表
                LambdaQueryWrapper<ManagerPool> wrapper = new LambdaQueryWrapper<>();

                // Admins are chosen by app code and deleted flag 0, not by organization.
                wrapper.eq(ManagerPool::getAppCode, order.getAppCode())
                        .eq(ManagerPool::getDeleted, 0);

                List<ManagerPool> list = managerPoolService.list(wrapper);
                log.info("管理员列表{}", list);
                //发送短信
                for (ManagerPool managerPool : list) {
                    // Each admin send has its own try, so one failed number does not stop the
                    // rest.
                    try {
                        //发送短信
                        smsPushService.refundSmsToAdminOrNurse(managerPool.getPhone(), order.getAppCode(), order.getPatientName());
                    } catch (Exception e) {
                        log.info("管理员退款短信推送错误");
                    }
                }

                //获取护士信息
                LambdaQueryWrapper<Appointment> queryWrapper = new LambdaQueryWrapper<>();
                queryWrapper.eq(Appointment::getAppCode, order.getAppCode());
                queryWrapper.eq(Appointment::getServiceOrderId, order.getId());
                // Appends raw SQL so at most one row comes back even when several appointments
                // reference the order, which keeps getOne from failing on multiple results.
                queryWrapper.last("limit 1");
                Appointment appointment = appointmentService.getOne(queryWrapper);

                // With no appointment for the order, no nurse SMS is sent. The nurse's phone comes
                // from the doctor service, using the appointment's doctorId narrowed to int as
                // above.
                if (!ObjectUtils.isEmpty(appointment)) {
                    //获取医生详情
                    BaseDTO baseDTO = new BaseDTO();
                    baseDTO.setId(appointment.getDoctorId().intValue());
                    log.info(">>>>调用时医生详情的id是:{}", baseDTO);
                    BaseResponse<DoctorEntityInfoVO> response = doctorFeignClient.endQueryDoctorDetailInfo(baseDTO);
                    log.info("======>医生详情:{}", JSON.toJSONString(response));
                    if (!ObjectUtils.isEmpty(response.getData())) {
                        //发送短信
                        try {
                            // Admins and the nurse receive the same refund template carrying the
                            // patient name.
                            smsPushService.refundSmsToAdminOrNurse(response.getData().getContactMobile(),
                                    order.getAppCode(), order.getPatientName());
                        } catch (Exception e) {
                            log.info("护士退款短信推送错误");
                        }
                    }

                }

            }


    }


    /**
     *
     * @description   医生报警短信推送（管理端）
     *
     * @param doctorAlarmEvent 医生报警事件类
     * @return void
     */
    @Subscribe
    public void doctorAlarmSendMsg(DoctorAlarmEvent doctorAlarmEvent) {
        log.info(" doctorAlarmEvent:{}",doctorAlarmEvent);
        // 检查预约单是否存在
        String appintViewId = doctorAlarmEvent.getAppintViewId();
        // MyBatis-Plus getOne throws when more than one appointment shares the view id; zero
        // matches gives null and the early return below.
        Appointment appointment = appointmentService.getOne(new LambdaQueryWrapper<Appointment>()
                .eq(Appointment::getViewId, appintViewId));
        if (ObjectUtils.isEmpty(appointment)) {
            log.info("预约单不存在， doctorAlarmEvent:{}",doctorAlarmEvent);
            return;
        }

        // The order-appointment link supplies the product id; selectOne likewise expects at most
        // one row.
        OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>()
                .eq(OrderAppointment::getAppointmentId, appointment.getId()));

        Product product = productMapper.queryById(orderAppointment.getProductId());

        if (ObjectUtils.isEmpty(product)){
            log.info("套餐不存在， doctorAlarmEvent:{}",doctorAlarmEvent);
            return;
        }

        try {
            List<ManagerPool> managerPools = managerPoolService.list(new LambdaQueryWrapper<ManagerPool>()
                    .eq(ManagerPool::getOrganId, appointment.getOrganId()));
            // Each manager gets the same two template variables, name and product_name, sent to
            // the manager's phone under the appointment's appCode.
            for (ManagerPool managerPool : managerPools) {
                //报警短信推送（管理端）
                Map<String, String> params = new HashMap<>();
                //医生名称
                params.put("name", appointment.getDoctorName());
                //套餐名称
                params.put("product_name",product.getName());
                smsPushService.alertSmsPushManage( managerPool.getPhone(), appointment.getAppCode(), params);
            }
        } catch (Exception e) {
            // One failure ends the alert for any managers not yet reached.
            log.error("报警短信推送异常-->{}",e);
        }

    }


    /**
     *
     *  接单消息通知
     * @param recieveOrderEvent
     */
    @Subscribe
    public void receiveOrderSendMsg(ReceiveOrderEvent recieveOrderEvent) {
        log.info(" receiveOrderEvent:{}",recieveOrderEvent);
        // Unlike the other handlers, this one looks the order up by numeric id through selectById.
        long orderId = recieveOrderEvent.getOrderId();
        //判断订单是否存在
        Orders order = orderMapper.selectById(orderId);
        if (ObjectUtils.isEmpty(order)) {
            log.warn("订单不存在，医生接单短信推送退出");
            return;
        }

        // The patient SMS names the doctor who took the order, taken from the event rather than
        // the database.
        try {
            //接单用户通知短信
            smsPushService.receiveOrderSmsPush2User(order.getPatientPhone(),order.getAppCode(),
                    recieveOrderEvent.getDoctorName());
        } catch (Exception e) {
            log.error("医生接单短信短信推送异常:{}", e);
        }
    }


}
