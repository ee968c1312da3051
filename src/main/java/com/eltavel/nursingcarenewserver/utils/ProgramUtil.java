/*
 * Sends mini-program subscription messages by posting the request as JSON to the configured
 * program push URL and mapping the reply onto BaseResponse. Any failure is logged by its message
 * only and returned as null, so callers must null-check the result.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.req.PushSubscribeMessageReqVO;
import com.ebaiyihui.framework.response.BaseResponse;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ProgramUtil {

    private static final Logger log = LoggerFactory.getLogger(ProgramUtil.class);

    @Resource
    private HttpUtils httpUtils;


    /**
     * 系统配置类
     */
    @Resource
    private ComponentConstant componentConstant;


    /**
     * 小程序推送方法
     */
    public BaseResponse<String> pushSubscribeMessage(PushSubscribeMessageReqVO pushSubscribeMessageReqVO) {
        log.info("小程序订阅推送请求: " + JSON.toJSONString(pushSubscribeMessageReqVO));
        try {
            // The reply body is parsed and mapped onto the raw BaseResponse class. An exception
            // from posting, parsing, mapping or the logging below ends in the catch.
            String json = httpUtils.jsonPost(componentConstant.getPUSH_URL_PROGRAM(), JSON.toJSONString(pushSubscribeMessageReqVO));
            JSONObject jsonObject = JSONObject.parseObject(json);
            BaseResponse<String> baseResponse = JSONObject.toJavaObject(jsonObject, BaseResponse.class);
            log.info("小程序订阅推送返回值baseResponse: " + baseResponse.toString());
            return baseResponse;
        } catch (Exception e) {
            log.error("小程序订阅推送失败" + e.getMessage());
            return null;
        }
    }

}
