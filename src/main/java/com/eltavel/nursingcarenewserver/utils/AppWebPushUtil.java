/*
 * Sends app push requests for Android and iOS by posting the request object as JSON, through the
 * shared HttpUtils, to a per-platform URL read from ComponentConstant, then maps the reply onto a
 * BaseResponse. The two methods differ only in the URL and the request type. Neither throws, and
 * each returns null when anything fails.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.req.UmPushMsgAndroidReqVO;
import com.eltavel.nursingcarenewserver.pojo.req.UmPushMsgIOSReqVo;
import com.ebaiyihui.framework.response.BaseResponse;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * app消息推送util
 */
@Component
public class AppWebPushUtil {

    private static final Logger log = LoggerFactory.getLogger(AppWebPushUtil.class);

    @Resource
    private HttpUtils httpUtils;

    /**
     * 系统配置类
     */
    @Resource
    private ComponentConstant componentConstant;


    /**
     * 友盟安卓推送方法
     */
    public BaseResponse<String> pushAndroidMessage(UmPushMsgAndroidReqVO umPushMsgAndroidReqVO) {
        log.info("友盟安卓推送请求: " + JSON.toJSONString(umPushMsgAndroidReqVO));
        try {
            // The reply body is parsed to a JSONObject and mapped onto the raw BaseResponse class,
            // so the type of the data field is not checked against String. An exception from
            // posting, parsing, mapping or the logging call below ends in the catch.
            String json = httpUtils.jsonPost(componentConstant.getPUSH_URL_ANDROID(), JSON.toJSONString(umPushMsgAndroidReqVO));
            JSONObject jsonObject = JSONObject.parseObject(json);
            BaseResponse<String> baseResponse = JSONObject.toJavaObject(jsonObject, BaseResponse.class);
            log.info("友盟安卓推送返回值baseResponse: " + baseResponse.toString());
            return baseResponse;
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace. The caller gets null
            // and must check for it before reading the response.
            log.error("友盟安卓推送推送失败" + e.getMessage());
            return null;
        }
    }

    /**
     * 友盟IOS推送方法
     */
    public BaseResponse<String> pushIOSMessage(UmPushMsgIOSReqVo  umPushMsgIOSReqVo) {
        log.info("友盟IOS推送请求: " + JSON.toJSONString(umPushMsgIOSReqVo));
        try {
            // Same flow as the Android method, only with the iOS URL and request type.
            String json = httpUtils.jsonPost(componentConstant.getPUSH_URL_IOS(), JSON.toJSONString(umPushMsgIOSReqVo));
            JSONObject jsonObject = JSONObject.parseObject(json);
            BaseResponse<String> baseResponse = JSONObject.toJavaObject(jsonObject, BaseResponse.class);
            log.info("友盟ios推送返回值baseResponse: " + baseResponse.toString());
            return baseResponse;
        } catch (Exception e) {
            log.error("友盟ios推送推送失败" + e.getMessage());
            return null;
        }
    }


}
