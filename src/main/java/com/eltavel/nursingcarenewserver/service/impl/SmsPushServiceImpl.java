/*
 * Sends SMS notices about refunds, new orders, accepted orders and alarms by choosing a template
 * code and message parameters for each case and passing them to one shared sender. That sender
 * looks up the configuration for the app code, takes the client code and the signature for the
 * recipient type from it, and hands everything to SmsPushUtil. Each method sets the recipient type
 * to the patient or the doctor key.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.constant.SmsPushConstants;
import com.eltavel.nursingcarenewserver.pojo.req.AliSmsSendAuthCodeReqPhoneVO;
import com.eltavel.nursingcarenewserver.service.SmsPushService;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;
import com.eltavel.nursingcarenewserver.utils.SmsPushUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SmsPushServiceImpl implements SmsPushService {
    @Resource
    private ComponentConstant componentConstant;

    @Resource
    private PushParamUtil pushParamUtil;

    @Resource
    private SmsPushUtil smsPushUtil;

    /**
     * DOCTOR_CODE and PATIENT_CODE are keys inside the configuration's signCode object and choose
     * which signature the message carries.
     */
    private static final String DOCTOR_CODE = "doctorCode";

    private static final String PATIENT_CODE = "patientCode";

    /**
     * Template parameter key for the person's name in new-order, refund and order-received
     * messages.
     */
    private static final String NAME_STR = "name";

    @Override
    public void refundSmsPush(String phone, String appCode) {
        // Uses the patient signature with an empty map, so the template gets no parameters.
        smsPush(appCode, phone, componentConstant.getSMS_TEMPLATECODE(), PATIENT_CODE, new HashMap<>());
    }

    @Override
    public void newOrderSmsPush(String phone, String appCode, String patientName) {
        Map<String, String> params = new HashMap<>();
        params.put(NAME_STR, patientName);
        smsPush(appCode, phone, componentConstant.getNEW_ORDER_SMS(), DOCTOR_CODE, params);
    }

    @Override
    public void newOrderSmsPushToDoctors(String phone, String appCode) {
        smsPush(appCode, phone, SmsPushConstants.NEW_ORDER_NOTICE_DOCTOR_TEMPLATE_CODE, DOCTOR_CODE, new HashMap<>());
    }

    /**
     * Only YCRMYY and FCSRMYY send this SMS (see DefaultListener); each has its own template.
     */
    @Override
    public void refundSmsToAdminOrNurse(String phone, String appCode, String patientName) {
        // Any app code other than FCSRMYY, including null, gets the YC template.
        String templateCode = "FCSRMYY".equals(appCode) ? componentConstant.getSMS_TEMPLATECODE_ADMIN_FC() : componentConstant.getSMS_TEMPLATECODE_ADMIN_YC();
        Map<String, String> params = new HashMap<>();
        params.put(NAME_STR, patientName);
        smsPush(appCode, phone, templateCode, DOCTOR_CODE, params);
    }

    @Override
    public void alertSmsPushManage(String phone, String appCode, Map<String, String> params) {
        // The caller's map is passed through unchanged as the template parameters.
        smsPush(appCode, phone, SmsPushConstants.ALARM_TEMPLATE_CODE, DOCTOR_CODE, params);
    }

    @Override
    public void receiveOrderSmsPush2User(String phone, String appCode, String doctorName) {
        Map<String, String> params = new HashMap<>();
        params.put(NAME_STR, doctorName);
        smsPush(appCode, phone, SmsPushConstants.RECIEVE_ORDER_TO_USER_TEMPLATE_CODE, PATIENT_CODE, params);
    }

    @Override
    public void smsPush(String appCode, String phone, String templateCode, String userType, Map<String, String> params) {
        // The configuration is fetched on every send, and if it has no signCode object, the
        // chained lookup fails and no SMS is sent.
        String resultString = pushParamUtil.getConfigurationDetail(appCode, componentConstant.getSMS_PUSH_TYPE());
        // userType selects the signature, so patientCode reads signCode.patientCode.
        String signCode = JSONObject.parseObject(resultString).getJSONObject("signCode").getString(userType);
        String smsAppCode = JSONObject.parseObject(resultString).getString("clientCode");
        AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO = new AliSmsSendAuthCodeReqPhoneVO();
        aliSmsSendAuthCodeReqPhoneVO.setTemplateCode(templateCode);
        aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(smsAppCode);
        aliSmsSendAuthCodeReqPhoneVO.setSignCode(signCode);
        aliSmsSendAuthCodeReqPhoneVO.setAppCode(appCode);
        aliSmsSendAuthCodeReqPhoneVO.setParams(params);
        aliSmsSendAuthCodeReqPhoneVO.setPhone(phone);
        smsPushUtil.aliSmsSend(aliSmsSendAuthCodeReqPhoneVO);
    }
}
