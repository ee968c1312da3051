/*
 * Sends an SMS through a remote push service. The request object is posted as JSON to the
 * configured SMS URL, and the reply is mapped to BaseResponse. aliSmsSend returns null on success
 * and a failure message when the reply's errCode equals 1.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.req.AliSmsSendAuthCodeReqPhoneVO;
import com.ebaiyihui.framework.response.BaseResponse;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc : 推送工具类
 */
@Component
public class SmsPushUtil {
    private static final Logger log = LoggerFactory.getLogger(SmsPushUtil.class);

    @Resource
    private HttpUtils httpUtils;

    @Resource
    private ComponentConstant componentConstant;

    /**
     * 阿里短信推送
     */
    public String aliSmsSend(AliSmsSendAuthCodeReqPhoneVO aliSmsSendAuthCodeReqPhoneVO) {
        BaseResponse response = null;
        try {
            log.info("短信推送路径：{}入参:{}",componentConstant.getPUSH_URL_SMS(), JSON.toJSONString(aliSmsSendAuthCodeReqPhoneVO));
            String result = httpUtils.jsonPost(componentConstant.getPUSH_URL_SMS(), JSON.toJSONString(aliSmsSendAuthCodeReqPhoneVO));
            response = JSONObject.toJavaObject(JSONObject.parseObject(result), BaseResponse.class);
            log.info("短信推送返回response:{}" + JSON.toJSONString(response));
        } catch (Exception e) {
            log.error("调用推送接口失败" + e.getMessage());
        }
        // A failed call or unparsable reply is only logged above, so it reaches the caller as
        // BusinessException, not as the failure string.
        if (response == null) {
            throw new BusinessException("response为null");
        }
        if (response.getErrCode().equals(1)) {
            log.info("=================短信推送失败================");
            return "短信推送失败";
        }
        // Null means the service did not report error code 1, so callers must test for null, not
        // for a success message.
        return null;
    }
}
