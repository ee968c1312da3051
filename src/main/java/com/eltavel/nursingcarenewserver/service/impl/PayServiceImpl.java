/*
 * Runs the payment lifecycle for orders and appointments against an external payment gateway,
 * using the order or appointment view id as the gateway's out trade number. pricePay signs a
 * prepay request, caches the gateway's data in Redis under that view id for two hours and returns
 * it. payCallback and goHandleAppointPayBill check the callback signature, update the order or
 * appointment, write a status-3 bill and clear the cache. refund signs a refund request built from
 * that stored bill. refundCallback writes a status-6 bill and posts a RefundOrderEvent. Active
 * merchant config rows (status "1") supply the signing key, and each callback looks for an
 * existing bill before writing so a repeated notification is absorbed.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.eventbus.EventManager;
import com.eltavel.nursingcarenewserver.eventbus.event.NewOrderEvent;
import com.eltavel.nursingcarenewserver.eventbus.event.RefundOrderEvent;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.NursingEvaluationMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ServiceMerchantConfigMapper;
import com.eltavel.nursingcarenewserver.mapper.ServicePayBillMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.NursingEvaluation;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ServiceMerchantConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusDescribeUserEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.ReturnCodeEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.AggregationPayWxVo;
import com.eltavel.nursingcarenewserver.pojo.vo.CancelReasonVo;
import com.eltavel.nursingcarenewserver.pojo.vo.DiscountVo;
import com.eltavel.nursingcarenewserver.pojo.vo.PayCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.PayParamVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundHttpVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.eltavel.nursingcarenewserver.utils.HttpUtils;
import com.eltavel.nursingcarenewserver.utils.RedisUtil;
import com.eltavel.nursingcarenewserver.utils.SignUtil;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.eltavel.nursingcarenewserver.utils.pinyinUtil;
import com.ebaiyihui.framework.response.BaseResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

@Service
public class PayServiceImpl implements PayService {
    private static final Logger log = LoggerFactory.getLogger(PayServiceImpl.class);

    @Autowired
    private ServiceMerchantConfigMapper serviceMerchantConfigMapper;

    @Autowired
    private ServicePayBillMapper servicePayBillMapper;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private OrderAppointmentMapper orderAppointmentMapper;

    @Autowired
    private AppointmentMapper appointmentMapper;

    /**
     * Used only by handleAppointment, which adds one cancel-reason row for each appointment it
     * creates.
     */
    @Autowired
    private CancelReasonServiceImpl cancelReasonService;

    /**
     * Receives one NursingEvaluation row for each appointment that handleAppointment creates; a
     * failed insert aborts the callback.
     */
    @Resource
    private NursingEvaluationMapper nursingEvaluationMapper;

    /**
     * Posts the signed JSON bodies to the gateway's prepay and refund URLs.
     */
    @Resource
    private HttpUtils httpUtils;

    /**
     * Supplies the public domain, the pay and refund callback paths, and the gateway URLs used to
     * build requests.
     */
    @Resource
    private ComponentConstant componentConstant;

    /**
     * Receives a NewOrderEvent after a paid order is recorded and a RefundOrderEvent after a
     * refund is recorded.
     */
    @Resource
    private EventManager eventManager;
    /**
     * Message of the BusinessException thrown by every method when no active merchant config
     * matches.
     */
    private static final String LOG_MERCHANT_NOT_FOUND = "没有找到商户配置";

    /**
     * Holds the gateway's prepay data keyed by the bare view id; pricePay writes it and both
     * pay-callback paths delete it.
     */
    @Resource
    private RedisUtil redisUtil;

    @Override
    public BaseResponse<JSONObject> pricePay(PayParamVo payParamVo) {

        // A cache hit returns the earlier gateway data without a new gateway call, so repeat
        // requests inside the two-hour window reuse the same prepay parameters.
        Object cacheObject = redisUtil.getCacheObject(payParamVo.getOrderViewId());
        if(!ObjectUtils.isEmpty(cacheObject)) {
            log.info("支付缓存不为空直接返回cacheObject={}", JSONObject.parseObject(cacheObject.toString()));
            return BaseResponse.success(JSONObject.parseObject(cacheObject.toString()));
        }
        BigDecimal price = BigDecimal.ZERO;
        // The view id is tried first as an order and then as an appointment; an order is charged
        // its price, and an appointment is charged its second pay amount.
        Orders orders = orderMapper.queryByViewId(payParamVo.getOrderViewId());
        if (ObjectUtils.isEmpty(orders)) {
            Appointment appointment = appointmentMapper.selectOne(new LambdaQueryWrapper<Appointment>()
                    .eq(Appointment::getViewId, payParamVo.getOrderViewId()));
            if (ObjectUtils.isEmpty(appointment)) return BaseResponse.error("订单不存在！");
            price = appointment.getSecondPayAmount();
        } else {
            price = orders.getPrice();
        }
        // The merchant is chosen by app code plus organ id among active rows; if several match,
        // only the first returned is used.
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("app_code", payParamVo.getAppCode());
        queryWrapper.eq("organ_id", payParamVo.getOrganId());
        queryWrapper.eq("status", "1");
        List<ServiceMerchantConfig> serviceMerchantConfigList = serviceMerchantConfigMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(serviceMerchantConfigList)) {
            throw new BusinessException(LOG_MERCHANT_NOT_FOUND);
        }
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigList.get(0);
        log.info("serviceMerchantConfig:{}", serviceMerchantConfig);
        // For app code "ABC" this yields "ABC_HLZH"; the callbacks rebuild the same form from the
        // merchant config's app code.
        StringBuffer serviceCode = new StringBuffer();
        serviceCode.append(payParamVo.getAppCode()).append("_").append("HLZH");
        AggregationPayWxVo aggregationPayWxVo = new AggregationPayWxVo();
        aggregationPayWxVo.setPayChannel(payParamVo.getPayChannel());
        aggregationPayWxVo.setPayType(payParamVo.getPayType());
        aggregationPayWxVo.setMchCode(serviceMerchantConfig.getMerchantSeq());
        aggregationPayWxVo.setServiceCode(serviceCode.toString());
        aggregationPayWxVo.setUserSign(payParamVo.getOpenId());
        // The view id sent here comes back as outTradeNo in the callbacks, which is how the order,
        // appointment and bill are found again.
        aggregationPayWxVo.setOutTradeNo(payParamVo.getOrderViewId());

        // Total and actual amount are the same value, and the DiscountVo is left empty.
        aggregationPayWxVo.setTotalAmount(price);
        aggregationPayWxVo.setActuallyAmount(price);

        aggregationPayWxVo.setProductInfo("护理照护");
        aggregationPayWxVo.setDiscountVo(new DiscountVo());
        aggregationPayWxVo.setAuthCode("");
        // A fresh 32-character random nonce is generated for each request that reaches the
        // gateway.
        aggregationPayWxVo.setNonceStr(pinyinUtil.getRandomString(32));
        // The join adds a slash only between domain and app code, so domain D, app code A and path
        // P give "D/A" followed directly by P; P must carry its own leading separator.
        String payCallBack = StringUtils.join(new String[]{this.componentConstant.getDomain(), "/", payParamVo.getAppCode(),
                this.componentConstant.getPAY_CALLBACK()});
        aggregationPayWxVo.setPayNotifyUrl(payCallBack);
        aggregationPayWxVo.setApplyCode(serviceMerchantConfig.getMerchantSeq());
        // The sign is computed from every field already set, using the merchant's apply key with
        // no keys excluded, so it must stay the last field set before sending.
        String[] ignoreKeys = {};
        Map<String, String> map = SignUtil.getKeyAndValue(aggregationPayWxVo);
        String sign = SignUtil.createSign(map, serviceMerchantConfig.getApplyKey(), ignoreKeys);
        aggregationPayWxVo.setSign(sign);
        log.info("支付创建aggregationPayWxVo：{}", aggregationPayWxVo);
        String url = this.componentConstant.getPAY_HTTP_WX_XCX();
        log.info("支付创建请求路径url：{}", url);
        // An IOException is logged and not rethrown, and respStr then keeps its initial empty
        // value.
        String respStr = "";
        log.info("支付微信小程序的请求url是:{}=========请求参数是:{}", url, JSON.toJSONString(aggregationPayWxVo));
        try {
            respStr = this.httpUtils.doPost(url, JSON.toJSONString(aggregationPayWxVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求预支付的响应结果是:{}", respStr);
        } catch (IOException e) {
            log.error("IOException", e);
        }
        String code = JSON.parseObject(respStr).getString("code");
        // Success needs both the SUCCEED code and a non-null data object; any other reply returns
        // the gateway's msg as the error and caches nothing.
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code) && (JSON.parseObject(respStr).getJSONObject("data") != null)) {
            String data = (JSON.parseObject(respStr).getJSONObject("data")).toString();

            // Storing and expiring are two separate calls; the entry lives for two hours unless a
            // pay callback deletes it first.
            redisUtil.setCacheObject(payParamVo.getOrderViewId(), data);
            boolean expire = redisUtil.expire(payParamVo.getOrderViewId(), 2L, TimeUnit.HOURS);
            log.info("给支付参数设置过期时间{}",expire);
            return BaseResponse.success(JSONObject.parseObject(data));
        } else {
            return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
        }
    }


    /**
     * Any exception rolls back the order update, the appointment, cancel-reason and evaluation
     * inserts, and the bill insert together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean payCallback(PayCallbackVo payCallbackVo) {
        String outTradeNo = payCallbackVo.getOutTradeNo();
        // A trade number that matches an appointment view id takes the appointment payment path,
        // and the order tables are never touched.
        Appointment appointment = appointmentMapper.selectOne(new LambdaQueryWrapper<Appointment>().eq(Appointment::getViewId, outTradeNo));
        if (!ObjectUtils.isEmpty(appointment)) {
            return goHandleAppointPayBill(payCallbackVo, appointment);
        }
        // An existing status-3 bill means this callback was already handled; returning true
        // acknowledges it without writing anything again.
        ServicePayBill servicePayBill = servicePayBillMapper.selectOne(
                new LambdaQueryWrapper<ServicePayBill>()
                        .eq(ServicePayBill::getOutTradeNo, outTradeNo)
                        .eq(ServicePayBill::getStatus, 3));
        if (!ObjectUtils.isEmpty(servicePayBill)) {
            log.info("订单支付回调重复");
            return true;
        }
        log.info("支付账单——聚合支付回调参数payNotifyReqVO：{}；", JSON.toJSONString(payCallbackVo));
        // The merchant here is found by the apply id the gateway sends back, not by app code and
        // organ as in pricePay.
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("apply_id", payCallbackVo.getApplyId());
        queryWrapper.eq("status", "1");
        List<ServiceMerchantConfig> serviceMerchantConfigList = serviceMerchantConfigMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(serviceMerchantConfigList)) {
            throw new BusinessException(LOG_MERCHANT_NOT_FOUND);
        }
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigList.get(0);
        log.info("支付账单——serviceMerchantConfig：{}；", serviceMerchantConfig);
        String serviceCode = serviceMerchantConfig.getAppCode() + "_" + "HLZH";

        log.info("支付账单——payNotifyAggregationVo：{}；", payCallbackVo);
        // If the signature fails, false is returned before any write, so the order and bills stay
        // unchanged.
        Map<String, String> map = SignUtil.getKeyAndValue(payCallbackVo);
        Boolean bool = SignUtil.checkSign(map, serviceMerchantConfig.getApplyKey());
        log.info("支付账单——验签结果bool：{}；", bool);
        if (!bool) {
            log.info("验签失败,订单号viewId={}", outTradeNo);
            return false;
        }
        Orders orders = orderMapper.queryByViewId(outTradeNo);
        //更改订单状态
        orders.setStatus(OrderStatusEnum.ORDER_STATUS_SYZ.getValue());
        orders.setStatusDescribe(OrderStatusEnum.ORDER_STATUS_SYZ.getDisplay());
        orderMapper.updateById(orders);
        // With mdt flag 1, every linked OrderAppointment gets its own appointment marked 1.
        // Otherwise a single row is read with selectOne and marked 0.
        if (orders.getMdtFlag() == 1) {//多学科
            List<OrderAppointment> orderAppointmentList = orderAppointmentMapper.selectList(new QueryWrapper<OrderAppointment>().eq("order_id", orders.getId()));
            orderAppointmentList.forEach(orderAppointment -> handleAppointment(orders, orderAppointment, 1));

        } else {//单学科
            OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new QueryWrapper<OrderAppointment>().eq("order_id", orders.getId()));
            handleAppointment(orders, orderAppointment, 0);
        }


        // This status-3 row is what the duplicate guard and refund look up later; both order and
        // deal amount take the callback's total.
        ServicePayBill servicePayBillEntity = new ServicePayBill();
        servicePayBillEntity.setStatus(3);
        servicePayBillEntity.setAppCode(serviceMerchantConfig.getAppCode());
        servicePayBillEntity.setOrganId(orders.getOrganId());
        servicePayBillEntity.setOrganName(orders.getOrganName());
        servicePayBillEntity.setWorkServiceCode("HLZH");
        servicePayBillEntity.setApplyCode(serviceMerchantConfig.getMerchantSeq());
        servicePayBillEntity.setPayChannel(payCallbackVo.getPayChannel());
        servicePayBillEntity.setTradeTime(payCallbackVo.getPayTime());
        servicePayBillEntity.setTradeNo(payCallbackVo.getTradeNo());
        servicePayBillEntity.setOutTradeNo(outTradeNo);
        servicePayBillEntity.setTradeStatus("SUCCESS");
        servicePayBillEntity.setOrderAmount(payCallbackVo.getTotalAmount());
        servicePayBillEntity.setDealAmount(payCallbackVo.getTotalAmount());
        servicePayBillEntity.setServiceCode(serviceCode);
        servicePayBillEntity.setDealTradeNo(payCallbackVo.getDealTradeNo());
        log.info("支付账单——聚合支付回调数据保存servicePayBillEntity：{}；", servicePayBillEntity);
        int insert = servicePayBillMapper.insert(servicePayBillEntity);
        //发布新订单事件
        NewOrderEvent newOrderEvent = new NewOrderEvent();
        newOrderEvent.setOrderViewId(orders.getViewId());
        eventManager.post(newOrderEvent);
        //支付成功删除缓存中支付参数
        boolean deleted = redisUtil.deleteObject(outTradeNo);
        log.info("支付回调后删除缓存中支付参数结果{}",deleted);
        // True only when exactly one bill row was inserted.
        return insert == 1;
    }

    /**
     * 预约单支付
     */
    private Boolean goHandleAppointPayBill(PayCallbackVo payCallbackVo, Appointment appointment) {
        log.info("预约单支付回调入参{},预约单{}", JSONObject.toJSONString(payCallbackVo), JSONObject.toJSONString(appointment));
        String outTradeNo = payCallbackVo.getOutTradeNo();

        // Same duplicate guard as payCallback: a status-3 bill with this trade number ends the
        // call with true.
        ServicePayBill servicePayBill = servicePayBillMapper.selectOne(
                new LambdaQueryWrapper<ServicePayBill>()
                        .eq(ServicePayBill::getOutTradeNo, outTradeNo)
                        .eq(ServicePayBill::getStatus, 3));
        if (!ObjectUtils.isEmpty(servicePayBill)) {
            log.info("支付回调重复");
            return true;
        }
        // The merchant is again matched by the callback's apply id, and its key verifies the
        // signature below.
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("apply_id", payCallbackVo.getApplyId());
        queryWrapper.eq("status", "1");
        List<ServiceMerchantConfig> serviceMerchantConfigList = serviceMerchantConfigMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(serviceMerchantConfigList)) {
            throw new BusinessException(LOG_MERCHANT_NOT_FOUND);
        }
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigList.get(0);
        log.info("支付配置——serviceMerchantConfig：{}；", serviceMerchantConfig);
        Map<String, String> map = SignUtil.getKeyAndValue(payCallbackVo);
        Boolean bool = SignUtil.checkSign(map, serviceMerchantConfig.getApplyKey());
        log.info("支付账单——验签结果bool：{}；", bool);
        if (!bool) {
            log.info("验签失败,预约单号viewId={}", outTradeNo);
            return false;
        }

        //更改预约单状态已经支付
        appointment.setPayFlag(1);
        appointmentMapper.updateById(appointment);

        // Organ id and name for the bill come from the appointment, not from an order.
        String serviceCode = serviceMerchantConfig.getAppCode() + "_" + "HLZH";
        ServicePayBill servicePayBillEntity = new ServicePayBill();
        servicePayBillEntity.setStatus(3);
        servicePayBillEntity.setAppCode(serviceMerchantConfig.getAppCode());
        servicePayBillEntity.setOrganId(appointment.getOrganId());
        servicePayBillEntity.setOrganName(appointment.getOrganName());
        servicePayBillEntity.setWorkServiceCode("HLZH");
        servicePayBillEntity.setApplyCode(serviceMerchantConfig.getMerchantSeq());
        servicePayBillEntity.setPayChannel(payCallbackVo.getPayChannel());
        servicePayBillEntity.setTradeTime(payCallbackVo.getPayTime());
        servicePayBillEntity.setTradeNo(payCallbackVo.getTradeNo());
        servicePayBillEntity.setOutTradeNo(outTradeNo);
        servicePayBillEntity.setTradeStatus("SUCCESS");
        servicePayBillEntity.setOrderAmount(payCallbackVo.getTotalAmount());
        servicePayBillEntity.setDealAmount(payCallbackVo.getTotalAmount());
        servicePayBillEntity.setServiceCode(serviceCode);
        servicePayBillEntity.setDealTradeNo(payCallbackVo.getDealTradeNo());
        log.info("支付账单——聚合支付回调数据保存servicePayBillEntity：{}；", servicePayBillEntity);
        // The insert count is not checked; once the signature passes, this path always returns
        // true.
        servicePayBillMapper.insert(servicePayBillEntity);
        //支付成功删除缓存中支付参数
        boolean deleted = redisUtil.deleteObject(payCallbackVo.getOutTradeNo());
        log.info("支付回调后删除缓存中支付参数结果{}",deleted);
        return true;
    }

    //处理服务单
    private void handleAppointment(Orders orders, OrderAppointment oa, Integer mdtFlag) {

        // Each call inserts a new appointment with a freshly generated view id, linked to the
        // order through its database id.
        Appointment appointment = new Appointment();
        appointment.setViewId(UniqueKeyGenerator.generateViewId().toString());
        appointment.setDoctorOpinion(0);
        appointment.setAppCode(orders.getAppCode());
        appointment.setOrganName(orders.getOrganName());
        appointment.setOrganId(orders.getOrganId());
        appointment.setServiceOrderId(orders.getId());
        //应用编码为JJSZYY的预约单直接置为DFW状态，其他默认DSH状态
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue());
        if (StringUtils.isNotBlank(orders.getAppCode()) && orders.getAppCode().equals("JJSZYY")) {
            appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        }
        // The user-facing status text is looked up from whichever status was set just above.
        appointment.setStatusDescribe(AppointmentStatusDescribeUserEnum.getAppointmentStatusDescribeUserEnum(appointment.getStatus()).getDisplay());
        appointment.setAppointmentTime(oa.getAppointmentTime());
        appointment.setRemark(oa.getRemark());
        appointment.setMdtFlag(mdtFlag);
        this.appointmentMapper.insert(appointment);
        // The OrderAppointment is linked through the id read back from the inserted appointment,
        // so it must follow the insert.
        oa.setAppointmentId(appointment.getId());
        this.orderAppointmentMapper.updateById(oa);

        String appId = appointment.getViewId();
        String orderId = orders.getViewId();

        // The cancel-reason and evaluation rows are keyed by the appointment and order view ids,
        // not by database ids.
        CancelReasonVo cancelReasonVo = new CancelReasonVo();
        cancelReasonVo.setAppointmentId(appId);
        cancelReasonVo.setOrderId(orderId);
        this.cancelReasonService.addReason(cancelReasonVo);

        log.info("给取消原因表同步了预约单信息，预约单:{},订单:{}", appId, orderId);

        NursingEvaluation nursingEvaluation = new NursingEvaluation();
        nursingEvaluation.setAppointmentId(appId);
        nursingEvaluation.setOrderId(orderId);
        int num = this.nursingEvaluationMapper.insert(nursingEvaluation);
        // Any count other than 1 throws, and inside payCallback's transaction that rolls back the
        // whole payment callback.
        if (num != 1) {
            throw new RuntimeException("护理评估表保存预约信息失败");
        }

        log.info("给护理评估表同步了预约单信息,预约单:{},订单:{}", appId, orderId);
    }

    @Override
    public Boolean refund(RefundVo refundVo) {
        log.info("退款入参:{}", JSONObject.toJSONString(refundVo));
        String orderViewId = refundVo.getOrderViewId();
        //找到支付账单信息
        QueryWrapper<ServicePayBill> queryWrapper = new QueryWrapper<ServicePayBill>().eq("out_trade_no", orderViewId);
        List<ServicePayBill> servicePayBillList = servicePayBillMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(servicePayBillList)) {
            log.error("找不到该订单的账单信息，订单号为：{}", orderViewId);
            return false;
        }
        // The order is needed only for its organ id, which selects the merchant config below.
        List<Orders> ordersList = orderMapper.selectList(new QueryWrapper<Orders>().eq("view_id", orderViewId));
        if (CollectionUtils.isEmpty(ordersList)) {
            log.error("找不到该订单，订单号为：{}", orderViewId);
            return false;
        }
        ServicePayBill servicePayBill = servicePayBillList.get(0);
        // The merchant is matched by the caller's app code and the order's organ, then its apply
        // key signs the request.
        QueryWrapper<ServiceMerchantConfig> queryWrapper2 = new QueryWrapper<>();
        queryWrapper2.eq("app_code", refundVo.getAppCode());
        queryWrapper2.eq("organ_id", ordersList.get(0).getOrganId());
        queryWrapper2.eq("status", "1");
        List<ServiceMerchantConfig> serviceMerchantConfigList = serviceMerchantConfigMapper.selectList(queryWrapper2);
        if (CollectionUtils.isEmpty(serviceMerchantConfigList)) {
            throw new BusinessException(LOG_MERCHANT_NOT_FOUND);
        }
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigList.get(0);
        //构建退款http请求参数
        RefundHttpVo refundHttpVo = new RefundHttpVo();
        refundHttpVo.setPayChannel(servicePayBill.getPayChannel());
        refundHttpVo.setMchCode(servicePayBill.getApplyCode());
        refundHttpVo.setOutTradeNo(servicePayBill.getOutTradeNo());
        refundHttpVo.setDealTradeNo(servicePayBill.getDealTradeNo());
        // The total comes from the stored bill, while the refund amount is the caller's price, so
        // the two values can differ.
        refundHttpVo.setTotalAmount(servicePayBill.getOrderAmount());
        refundHttpVo.setRefundAmount(refundVo.getPrice());//退款金额
        refundHttpVo.setNonceStr(pinyinUtil.getRandomString(32));
        // Built the same way as the pay notify URL, so the same separator rule for the path
        // applies.
        String refundNotifyUrl = StringUtils.join(new String[]{this.componentConstant.getDomain(), "/", refundVo.getAppCode(), this.componentConstant.getPAY_REFUND_CALLBACK()});
        refundHttpVo.setRefundNotifyUrl(refundNotifyUrl);
        refundHttpVo.setApplyCode(servicePayBill.getApplyCode());
        String[] ignoreKeys = {};
        Map<String, String> map = SignUtil.getKeyAndValue(refundHttpVo);
        String sign = SignUtil.createSign(map, serviceMerchantConfig.getApplyKey(), ignoreKeys);
        refundHttpVo.setSign(sign);
        String url = this.componentConstant.getPAY_REFUND_HTTP();
        String respStr = "";
        log.info("退款请求url是:{} http请求参数是:{}", url, JSON.toJSONString(refundHttpVo));
        // Any exception is logged and swallowed here, and respStr keeps its empty initial value.
        try {
            respStr = this.httpUtils.doPost(url, JSON.toJSONString(refundHttpVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("退款请求http请求返回:{}", respStr);
        } catch (Exception e) {
            log.error("Exception", e);
        }
        // True only when the gateway replies with SUCCEED; nothing is written locally, because the
        // refund is recorded only when refundCallback runs.
        String code = JSON.parseObject(respStr).getString("code");
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    @Transactional
    public Boolean refundCallback(RefundCallbackVo refundCallbackVo) {
        log.info("支付账单——退款支付回调参数refundCallbackVo：{}；", refundCallbackVo);
        String outTradeNo = refundCallbackVo.getOutTradeNo();
        // The guard keys on trade number, status 6 and refund number, so separate refunds on one
        // trade each get their own row, while a repeated callback for the same refund writes
        // nothing.
        ServicePayBill refundBill = servicePayBillMapper.selectOne(new LambdaQueryWrapper<ServicePayBill>().eq(
                ServicePayBill::getOutTradeNo, outTradeNo).eq(ServicePayBill::getStatus, 6)
                .eq(ServicePayBill::getRefundNo, refundCallbackVo.getRefundNo()));
        if (!ObjectUtils.isEmpty(refundBill)) {
            return true;
        }
        QueryWrapper<ServiceMerchantConfig> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("apply_id", refundCallbackVo.getApplyId());
        queryWrapper.eq("status", "1");
        List<ServiceMerchantConfig> serviceMerchantConfigList = serviceMerchantConfigMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(serviceMerchantConfigList)) {
            throw new BusinessException(LOG_MERCHANT_NOT_FOUND);
        }
        ServiceMerchantConfig serviceMerchantConfig = serviceMerchantConfigList.get(0);
        log.info("支付账单——退款支付回调serviceMerchantConfig：{}；", serviceMerchantConfig);
        // The earlier bill for this trade number supplies organ, trade time and trade number for
        // the refund row.
        QueryWrapper<ServicePayBill> queryWrapper2 = new QueryWrapper<>();
        queryWrapper2.eq("out_trade_no", outTradeNo);
        List<ServicePayBill> servicePayBillList = servicePayBillMapper.selectList(queryWrapper2);
        if (CollectionUtils.isEmpty(servicePayBillList)) {
            log.error("找不到账单信息：{}；", outTradeNo);
            return false;
        }
        ServicePayBill servicePayBill = servicePayBillList.get(0);
        String serviceCode = serviceMerchantConfig.getAppCode() + "_" + "HLZH";
        Map<String, String> map = SignUtil.getKeyAndValue(refundCallbackVo);
        // If the signature fails, the method falls through to return false with nothing written.
        Boolean bool = SignUtil.checkSign(map, serviceMerchantConfig.getApplyKey());
        if (bool) {
            ServicePayBill refundPayBillEntity = new ServicePayBill();
            refundPayBillEntity.setStatus(6);
            refundPayBillEntity.setRemark("");
            refundPayBillEntity.setAppCode(serviceMerchantConfig.getAppCode());
            refundPayBillEntity.setOrganId(servicePayBill.getOrganId());
            refundPayBillEntity.setOrganName(servicePayBill.getOrganName());
            refundPayBillEntity.setWorkServiceCode("HLZH");
            refundPayBillEntity.setApplyCode(serviceMerchantConfig.getMerchantSeq());
            refundPayBillEntity.setPayChannel(refundCallbackVo.getPayChannel());
            refundPayBillEntity.setTradeTime(servicePayBill.getTradeTime());
            refundPayBillEntity.setTradeNo(servicePayBill.getTradeNo());
            refundPayBillEntity.setOutTradeNo(outTradeNo);
            refundPayBillEntity.setTradeStatus("SUCCESS");
            // Order and deal amount take the callback's total, and the refund amount takes its
            // refund money.
            refundPayBillEntity.setOrderAmount(refundCallbackVo.getTotalAmount());
            refundPayBillEntity.setDealAmount(refundCallbackVo.getTotalAmount());
            refundPayBillEntity.setRefundNo(refundCallbackVo.getRefundNo());
            refundPayBillEntity.setOutRefundNo(refundCallbackVo.getOutRefundNo());
            refundPayBillEntity.setRefundTime(refundCallbackVo.getRefundTime());
            refundPayBillEntity.setRefundAmount(refundCallbackVo.getRefundMoney());
            refundPayBillEntity.setServiceCode(serviceCode);
            refundPayBillEntity.setDealTradeNo(refundCallbackVo.getDealTradeNo());
            log.info("支付账单——退款支付回调数据保存refundPayBillEntity：{}；", refundPayBillEntity);
            int insert = servicePayBillMapper.insert(refundPayBillEntity);
            if (insert != 1) {
                return false;
            }
            // The event is posted only after the refund row is inserted, and carries the view id
            // and the refunded amount.
            RefundOrderEvent refundOrderEvent = new RefundOrderEvent();
            refundOrderEvent.setOrderViewId(outTradeNo);
            refundOrderEvent.setRefundMoney(refundCallbackVo.getRefundMoney());
            eventManager.post(refundOrderEvent);
            return true;
        }
        return false;
    }
}
