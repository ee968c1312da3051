/*
 * Pushes one payload to a list of users through the configured push URL, issuing a separate HTTP
 * POST per user id via the shared HttpUtils.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.req.GoEasyPushDataVo;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class GoEasyPushUtil {


    private static final Logger log = LoggerFactory.getLogger(GoEasyPushUtil.class);

    @Resource
    private ComponentConstant componentConstant;


    @Resource
    private HttpUtils httpUtils;


    /**
     * goeasy推送
     * @param userIds 接收推送的用户id列表
     * @param goEasyPushDataBo 推送内容
     */
    public void goEasyPushData(List<String> userIds, GoEasyPushDataVo goEasyPushDataBo){
        log.info("执行推送管理端接口");
        log.info("推送的ids为，{}", JSON.toJSONString(userIds));
        log.info("调用推送的url是:{}=====请求参数是:{}", componentConstant.getPUSH_URL_GOEASY(),JSON.toJSONString(goEasyPushDataBo));
        try {
            // One payload object is reused: its userId is overwritten before each serialization,
            // so each request carries one id and the caller's object ends up holding the last one.
            // A null list or a failing post stops the loop, and later users are not sent anything.
            for(String userId:userIds){
                goEasyPushDataBo.setUserId(userId);
                httpUtils.post(componentConstant.getPUSH_URL_GOEASY(), JSON.toJSONString(goEasyPushDataBo));
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller gets no sign of partial or failed
            // delivery.
            log.error("goEasy推送失败", e);
        }
    }

}
