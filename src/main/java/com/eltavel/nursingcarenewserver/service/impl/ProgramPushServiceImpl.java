/*
 * Sends mini-program subscribe messages to the user who placed an order, for three events: a
 * refund, a nurse accepting the order, and a reminder after a completed service. Each method loads
 * the order and resolves the user's openId from the order's user id and the given app code. It
 * then fetches the client code from the patient mini-program push config and builds an ordered map
 * of template fields, each holding a single "value" entry. The request, with a template code and a
 * jump page taken from the component constants, goes to the program utility. The class keeps no
 * state of its own beyond the injected beans.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.req.GetTokenReqVO;
import com.eltavel.nursingcarenewserver.pojo.req.PushSubscribeMessageReqVO;
import com.eltavel.nursingcarenewserver.service.ProgramPushService;
import com.eltavel.nursingcarenewserver.utils.ProgramUtil;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProgramPushServiceImpl implements ProgramPushService {

    private static final Logger log = LoggerFactory.getLogger(ProgramPushServiceImpl.class);


    @Resource
    private ComponentConstant componentConstant;

    @Resource
    private PushParamUtil pushParamUtil;

    @Autowired
    private OrderMapper orderMapper;

    @Resource
    private ProgramUtil programUtil;

    /**
     * Key that every template field map uses for its content.
     */
    private static final String VALUE_STR = "value";

    /**
     * The order must exist for this view id, since its user id and patient name are read directly.
     */
    @Override
    public  void refundPush(String appCode,String viewId,BigDecimal refundPrice){
        Orders orders = orderMapper.selectOne(new QueryWrapper<Orders>().eq("view_id", viewId));
        String openId = pushParamUtil.getWxOpenId(orders.getUserId(), appCode);
        log.info("小程序推送退款openId:{}",openId);

        // The push config is looked up with the app code from the component constants; the appCode
        // argument is used only for the openId lookup.
        String clientCode = pushParamUtil.getPushConfig(componentConstant.getAppCode(), "weChatApplets", "patient", "weChatApplets").getClientCode();
        log.info("小程序推送退款clientCode:{}",clientCode);

        // LinkedHashMap keeps the template fields in insertion order.
        Map<String, Map<String, Object>> data = new LinkedHashMap<>();
        Map<String, Object> patientNameMap = new HashMap<>(10);
        patientNameMap.put(VALUE_STR,orders.getPatientName());
        data.put("name8",patientNameMap);
        Map<String, Object> refundPriceMap = new HashMap<>(5);
        // ROUND_UP rounds away from zero at two decimals. For example, 12.341 becomes "12.35" and
        // 12.3 becomes "12.30".
        String priceStr = refundPrice.setScale(2, BigDecimal.ROUND_UP).toString();
        log.info("小程序推送退款价格:{}", priceStr);
        refundPriceMap.put(VALUE_STR,priceStr);
        data.put("amount4",refundPriceMap);
        Map<String, Object> thingMap = new HashMap<>(10);
        thingMap.put(VALUE_STR,"护理服务已退款，可点击我的-护理照护查看");
        data.put("thing1",thingMap);
        GetTokenReqVO getTokenReqVO=new GetTokenReqVO();
        getTokenReqVO.setClientCode(clientCode);
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO=new PushSubscribeMessageReqVO();
        pushSubscribeMessageReqVO.setOpenId(openId);
        pushSubscribeMessageReqVO.setTemplateCode(componentConstant.getPROGRAM_PUSH_TEMPLATECODE());
        // The jump page is the configured base path with the order's view id appended.
        pushSubscribeMessageReqVO.setPage(componentConstant.getPROGRAM_PUSH_JUMPURL()+viewId);
        pushSubscribeMessageReqVO.setData(data);
        pushSubscribeMessageReqVO.setGetTokenReqVO(getTokenReqVO);
        pushSubscribeMessageReqVO.setClientCode(clientCode);

        // Sending, and any handling of its outcome, is left to the program utility; this method
        // returns nothing.
        programUtil.pushSubscribeMessage(pushSubscribeMessageReqVO);
    }


    @Override
    public  void distributeOrderPush(String appCode,Long viewId,String time){
        // The Long argument is matched against the order's id column, not its view_id column.
        Orders orders = orderMapper.selectOne(new QueryWrapper<Orders>().eq("id", viewId));
        String openId = pushParamUtil.getWxOpenId(orders.getUserId(), appCode);
        log.info("小程序推送患者openId:{}",openId);

        // As in the refund push, the client code comes from the configured app code rather than
        // the argument.
        String clientCode = pushParamUtil.getPushConfig(componentConstant.getAppCode(), "weChatApplets", "patient", "weChatApplets").getClientCode();
        log.info("小程序推送护士接单clientCode:{}",clientCode);

        Map<String, Map<String, Object>> data = new LinkedHashMap<>();
        Map<String, Object> patientNameMap = new HashMap<>(10);
        patientNameMap.put(VALUE_STR,orders.getPatientName());
        data.put("thing4",patientNameMap);
        Map<String, Object> timeMap = new HashMap<>(5);
        // The time string is passed through unformatted into the time3 template field.
        timeMap.put(VALUE_STR,time);
        data.put("time3",timeMap);
        Map<String, Object> thingMap = new HashMap<>(10);
        thingMap.put(VALUE_STR,"您的护理订单已由护士接单");
        data.put("thing5",thingMap);
        GetTokenReqVO getTokenReqVO=new GetTokenReqVO();
        getTokenReqVO.setClientCode(clientCode);
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO=new PushSubscribeMessageReqVO();
        pushSubscribeMessageReqVO.setOpenId(openId);
        // Uses the distribute-order template, which differs from the refund template.
        pushSubscribeMessageReqVO.setTemplateCode(componentConstant.getDISTRIBUTE_ORDER_PUSH_TEMPLATE_CODE());
        // The page is built from the loaded order's view id, because this method's argument is the
        // numeric id.
        pushSubscribeMessageReqVO.setPage(componentConstant.getPROGRAM_PUSH_JUMPURL()+orders.getViewId());
        pushSubscribeMessageReqVO.setData(data);
        pushSubscribeMessageReqVO.setGetTokenReqVO(getTokenReqVO);
        pushSubscribeMessageReqVO.setClientCode(clientCode);

        programUtil.pushSubscribeMessage(pushSubscribeMessageReqVO);
    }

    /**
     * 已完成订单15天后复购提醒，按订单view_id查找订单，推送到下单用户的小程序。
     */
    @Override
    public void returnVisitNotify(String appCode, String orderViewId) {
        // The order is found by its view id, and its user id and patient name are read without a
        // null check, so the order must exist.
        Orders orders = orderMapper.selectOne(new QueryWrapper<Orders>().eq("view_id", orderViewId));
        String openId = pushParamUtil.getWxOpenId(orders.getUserId(), appCode);
        log.info("小程序推送复购提醒openId:{}",openId);

        String clientCode = pushParamUtil.getPushConfig(componentConstant.getAppCode(), "weChatApplets", "patient", "weChatApplets").getClientCode();
        log.info("小程序推送复购提醒clientCode:{}",clientCode);

        Map<String, Map<String, Object>> data = new LinkedHashMap<>();
        Map<String, Object> patientNameMap = new HashMap<>(10);
        patientNameMap.put(VALUE_STR,orders.getPatientName());
        data.put("name1",patientNameMap);
        Map<String, Object> thingMap = new HashMap<>(10);
        // The fixed text states fifteen days; this method does not check how long ago the order
        // completed.
        thingMap.put(VALUE_STR,"您的护理服务已完成15天，如有需要可再次预约");
        data.put("thing2",thingMap);
        GetTokenReqVO getTokenReqVO=new GetTokenReqVO();
        getTokenReqVO.setClientCode(clientCode);
        PushSubscribeMessageReqVO pushSubscribeMessageReqVO=new PushSubscribeMessageReqVO();
        pushSubscribeMessageReqVO.setOpenId(openId);
        // Uses the return-visit template code and has only two fields: name1 and thing2.
        pushSubscribeMessageReqVO.setTemplateCode(componentConstant.getRETURN_VISIT_WX_TEMPLATE());
        pushSubscribeMessageReqVO.setPage(componentConstant.getPROGRAM_PUSH_JUMPURL()+orderViewId);
        pushSubscribeMessageReqVO.setData(data);
        pushSubscribeMessageReqVO.setGetTokenReqVO(getTokenReqVO);
        pushSubscribeMessageReqVO.setClientCode(clientCode);

        programUtil.pushSubscribeMessage(pushSubscribeMessageReqVO);
    }

}
