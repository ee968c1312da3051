package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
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

    @Override
    public void refundSmsPush(String phone, String appCode) {
        smsPush(appCode, phone, componentConstant.getSMS_TEMPLATECODE(), "patientCode");
    }

    @Override
    public void smsPush(String appCode, String phone, String templateCode, String userType) {
        String resultString = pushParamUtil.getConfigurationDetail(appCode, componentConstant.getSMS_PUSH_TYPE());
        String signCode = JSONObject.parseObject(resultString).getJSONObject("signCode").getString(userType);
        String smsAppCode = JSONObject.parseObject(resultString).getString("clientCode");
        AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO = new AliSmsSendAuthCodeReqPhoneVO();
        aliSmsSendAuthCodeReqPhoneVO.setTemplateCode(templateCode);
        aliSmsSendAuthCodeReqPhoneVO.setSmsAppCode(smsAppCode);
        aliSmsSendAuthCodeReqPhoneVO.setSignCode(signCode);
        aliSmsSendAuthCodeReqPhoneVO.setAppCode(appCode);
        Map<String, String> map = new HashMap<>();
        aliSmsSendAuthCodeReqPhoneVO.setParams(map);
        aliSmsSendAuthCodeReqPhoneVO.setPhone(phone);
        smsPushUtil.aliSmsSend(aliSmsSendAuthCodeReqPhoneVO);
    }
}
