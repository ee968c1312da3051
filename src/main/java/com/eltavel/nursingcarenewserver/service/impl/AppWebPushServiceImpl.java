/*
 * Sends push notifications to a nurse-side user's most recently logged-in device for five
 * appointment events: a new order to grab, an upcoming service today, reassignment away,
 * assignment by an administrator, and a service running an hour over. Each public method follows
 * the same path. It looks up the user's last device through pushParamUtil and stops early if none
 * is found. It then branches on the device type to fetch the channel config and fill an iOS or
 * Android request object. Finally it hands that request to appWebPushUtil. The class keeps no
 * state between calls.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.eltavel.nursingcarenewserver.pojo.enums.ChannelCodeEnum;
import com.eltavel.nursingcarenewserver.pojo.req.UmPushMsgAndroidReqVO;
import com.eltavel.nursingcarenewserver.pojo.req.UmPushMsgIOSReqVo;
import com.eltavel.nursingcarenewserver.pojo.res.PushConfigurationDetailVO;
import com.eltavel.nursingcarenewserver.pojo.res.UserLastLoginDeviceRespVo;
import com.eltavel.nursingcarenewserver.service.AppWebPushService;
import com.eltavel.nursingcarenewserver.utils.AppWebPushUtil;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Stateless Spring bean: the fields are only injected helpers and constants, and every call builds
 * its own request objects and maps.
 */
@Service
public class AppWebPushServiceImpl implements AppWebPushService {

    private static final Logger log = LoggerFactory.getLogger(AppWebPushServiceImpl.class);

    /**
     * Performs the actual send once a request object is fully populated; this class never inspects
     * its result.
     */
    @Resource
    private AppWebPushUtil appWebPushUtil;

    /**
     * Supplies both lookups every method needs: the user's last login device (type plus token) and
     * the per-platform push configuration that provides the client code.
     */
    @Resource
    private PushParamUtil pushParamUtil;
    /**
     * Logged at info level by each method's guard when the device lookup returns null or a record
     * without a device type; no push is attempted in that case.
     */
    private static final String LOGGER_MSG = "没有找到该用户的设备号，不执行推送逻辑";


    /**
     * Fixed text reused for every text-like field of the new-order push on both platforms,
     * including the iOS custom payload's content.
     */
    private static final String NEW_APPOINTMENT_MSG = "您有一笔新的护理预约单可抢单，请及时处理";
    /**
     * 抢单推送 标题
     */
    private static final String PUSH_TITLE_ROB = "护理抢单提醒";
    /**
     *  抢单要推送的业务码
     */
    private static final String ROB_BUSICODE = "HLZH_502";
    /**
     * json 推送码字段
     */
    private static final String PUSHCODE_STR = "pushCode";
    /**
     * json 推送消息字段
     */
    private static final String CONTENT_STR = "content";

    /**
     * 待服务推送消息
     */
    private static final String UN_SERVICE_APPOINTMENT_MSG = "有一笔护理预约单待服务，请及时处理";


    /**
     *
     * 护理即将开始提醒
     */
    private static final String PUSH_TITLE_READY = "护理即将开始提醒";
    /**
     * 未服务推送 业务码 HLZH_504
     */
    private static final String UN_SERVICE_BUSICODE = "HLZH_504";
    /**
     * 护理服务重新分配提醒
     */
    private static final String PUSH_TITLE_REPLAN = "护理服务重新分配提醒";
    /**
     * 护理服务分配提醒 的推送码 = 503
     */
    private static final String PUSH_TITLE_PLAN = "护理服务分配提醒";
    /**
     * 超时推送消息通知
     */
    private static final String PUSH_TITLE_OVER_TIME = "护理服务超时提醒";


    /**
     * 新订单推送
     *
     * @param userId
     * @return void
     */
    @Override
    public void addAppointmentPush(String userId, String appCode){
        //根据医生ID查询该账号最后一次登录的设备号和设备号对应的推送渠道，到时候要根据渠道来调用指定的推送方式
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = pushParamUtil.getDocUserDeviceToken(userId, new Short("1"));
        // Guard shared by all five methods: a null lookup result or an empty device type ends the
        // call before any config lookup or send, so getDeviceType() is non-null in both branches
        // below.
        if (Objects.isNull(userLastLoginDeviceRespVo) ||  StringUtils.isEmpty(userLastLoginDeviceRespVo.getDeviceType())){
            log.info(LOGGER_MSG);
            return;
        }
        // The stored device type must equal the enum's value exactly (String.equals,
        // case-sensitive); a type that matches neither the iOS nor the Android value falls through
        // both ifs and nothing is sent or logged.
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.IOS.getValue())){
                // Config is looked up per call with the app code plus literal channel, role and
                // platform keys; only its client code is used here.
                PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "IOS");
                UmPushMsgIOSReqVo iosPush = new UmPushMsgIOSReqVo();
                iosPush.setBusiCode(ROB_BUSICODE);
                iosPush.setTitle(PUSH_TITLE_ROB);
                iosPush.setSubTitle(PUSH_TITLE_ROB);
                iosPush.setUserId(userId);
                // User type 1 is set only on iOS requests; the Android branches never set it.
                iosPush.setUserType(1);
                iosPush.setClientCode(pushConfig.getClientCode());
                iosPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
                iosPush.setDescription(NEW_APPOINTMENT_MSG);
                iosPush.setBody(NEW_APPOINTMENT_MSG);
                iosPush.setBusiStyle(NEW_APPOINTMENT_MSG);
                iosPush.setText(NEW_APPOINTMENT_MSG);
                // The short pushCode "502" mirrors the numeric suffix of ROB_BUSICODE "HLZH_502";
                // the same pairing holds in every method (504, 501, 503, 505).
                Map<String, String> map = new HashMap<>();
                map.put(PUSHCODE_STR, "502");
                map.put(CONTENT_STR, NEW_APPOINTMENT_MSG);
                // The map is copied and serialized with fastjson into a JSON object string with
                // the two keys, e.g. {"pushCode":"502","content":"…"}; key order follows HashMap
                // iteration and is not fixed.
                HashMap<String, String> custom = new HashMap<>();
                custom.putAll(map);
                String customJsonString = JSON.toJSONString(custom);
                iosPush.setCustom(customJsonString);
                // iOS carries the payload twice: as the extra map and as the custom JSON string
                // built above.
                iosPush.setExtra(map);
                appWebPushUtil.pushIOSMessage(iosPush);
            }
        // Written as a separate if rather than else-if; reached with the same device type after
        // the iOS branch, so the type decides which branch runs.
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.ANDROID.getValue())){
                PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "Android");
                UmPushMsgAndroidReqVO androidPush = new UmPushMsgAndroidReqVO();
                androidPush.setBusiCode(ROB_BUSICODE);
                androidPush.setTitle(PUSH_TITLE_ROB);
                androidPush.setUserId(userId);
                androidPush.setClientCode(pushConfig.getClientCode());
                androidPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
                androidPush.setText(NEW_APPOINTMENT_MSG);
                androidPush.setDescription(NEW_APPOINTMENT_MSG);
                androidPush.setTicker(PUSH_TITLE_ROB);
                // Android extra holds only pushCode, without the content key the iOS payload
                // includes.
                Map<String, String> map = new HashMap<>();
                map.put(PUSHCODE_STR, "502");
                androidPush.setExtra(map);
                appWebPushUtil.pushAndroidMessage(androidPush);

        }
    }

    /**
     * 待服务通知
     *
     * @param appCode
     * @param userId
     * @param time    服务时间 下午三点
     * @return void
     */
    @Override
    public void todayBeforeTwoPush(String appCode, String userId, String time) {
        //根据医生ID查询该账号最后一次登录的设备号和设备号对应的推送渠道，到时候要根据渠道来调用指定的推送方式
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = pushParamUtil.getDocUserDeviceToken(userId, new Short("1"));
        // Same early-return guard as in addAppointmentPush.
        if (Objects.isNull(userLastLoginDeviceRespVo) ||  StringUtils.isEmpty(userLastLoginDeviceRespVo.getDeviceType())){
            log.info(LOGGER_MSG);
            return;
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.IOS.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "IOS");
            UmPushMsgIOSReqVo iosPush = new UmPushMsgIOSReqVo();
            iosPush.setBusiCode(UN_SERVICE_BUSICODE);
            iosPush.setTitle(PUSH_TITLE_READY);
            iosPush.setUserId(userId);
            iosPush.setUserType(1);
            iosPush.setClientCode(pushConfig.getClientCode());
            iosPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            iosPush.setSubTitle(PUSH_TITLE_READY);
            // time is concatenated verbatim with no formatting or null check; with time "下午三点" the
            // result is "您今天下午三点有一笔护理预约单待服务，请及时处理", and a null time would appear as the text
            // "null".
            String content = "您今天"+time+"有一笔护理预约单待服务，请及时处理";
            iosPush.setDescription(content);
            iosPush.setBody(content);
            // On iOS the text field gets the fixed message without the time, while description,
            // body and busiStyle get the time-specific content.
            iosPush.setText(UN_SERVICE_APPOINTMENT_MSG);
            iosPush.setBusiStyle(content);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "504");
            // The iOS custom payload also carries the fixed message, not the time-specific one.
            map.put(CONTENT_STR, UN_SERVICE_APPOINTMENT_MSG);
            iosPush.setExtra(map);
            HashMap<String, String> custom = new HashMap<>();
            custom.putAll(map);
            String customJsonString = JSON.toJSONString(custom);
            iosPush.setCustom(customJsonString);
            appWebPushUtil.pushIOSMessage(iosPush);
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.ANDROID.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "Android");
            UmPushMsgAndroidReqVO androidPush = new UmPushMsgAndroidReqVO();
            androidPush.setBusiCode(UN_SERVICE_BUSICODE);
            // On Android busiStyle is the title string rather than message text.
            androidPush.setBusiStyle(PUSH_TITLE_READY);
            androidPush.setTitle(PUSH_TITLE_READY);
            androidPush.setUserId(userId);
            androidPush.setClientCode(pushConfig.getClientCode());
            androidPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            // Rebuilt identically to the iOS branch; on Android both text and description carry
            // the time-specific content.
            String content = "您今天"+time+"有一笔护理预约单待服务，请及时处理";
            androidPush.setText(content);
            androidPush.setDescription(content);
            androidPush.setTicker(PUSH_TITLE_READY);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "504");
            androidPush.setExtra(map);
            appWebPushUtil.pushAndroidMessage(androidPush);

        }

    }

    /**
     * 管理重新分配通知
     *
     * @param userId
     * @param appCode
     * @param time 服务时间
     * @param doctorName 护士名
     * @return void
     */
    @Override
    public void manageDistributionWalk(String userId, String appCode, String time, String doctorName) {

        // The message is built before the device lookup from time and doctorName as given; e.g.
        // time "10:00" and name "王" give "您的10:00的护理服务单，已被管理员重新分配给王护士，原服务单已删除".
        String msg = "您的"+time+"的护理服务单，已被管理员重新分配给"+doctorName+"护士，原服务单已删除";
        //根据医生ID查询该账号最后一次登录的设备号和设备号对应的推送渠道，到时候要根据渠道来调用指定的推送方式
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = pushParamUtil.getDocUserDeviceToken(userId, new Short("1"));
        if (Objects.isNull(userLastLoginDeviceRespVo) ||  StringUtils.isEmpty(userLastLoginDeviceRespVo.getDeviceType())){
            log.info(LOGGER_MSG);
            return;
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.IOS.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "IOS");
            UmPushMsgIOSReqVo iosPush = new UmPushMsgIOSReqVo();
            // Business code is a literal here instead of a constant; its pushCode counterpart
            // "501" is set in the map below.
            iosPush.setBusiCode("HLZH_501");
            iosPush.setTitle(PUSH_TITLE_REPLAN);
            iosPush.setUserId(userId);
            iosPush.setClientCode(pushConfig.getClientCode());
            iosPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            iosPush.setSubTitle(PUSH_TITLE_REPLAN);
            iosPush.setDescription(msg);
            iosPush.setBody(msg);
            iosPush.setBusiStyle(msg);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "501");
            map.put(CONTENT_STR, msg);
            iosPush.setExtra(map);
            // User type is set after the payload here, whereas addAppointmentPush sets it earlier;
            // the order does not matter because nothing reads the request before the send.
            iosPush.setUserType(1);
            iosPush.setText(msg);
            HashMap<String, String> custom = new HashMap<>();
            custom.putAll(map);
            String customJsonString = JSON.toJSONString(custom);
            iosPush.setCustom(customJsonString);
            appWebPushUtil.pushIOSMessage(iosPush);
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.ANDROID.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "Android");
            UmPushMsgAndroidReqVO androidPush = new UmPushMsgAndroidReqVO();
            androidPush.setBusiCode("HLZH_501");
            // As in todayBeforeTwoPush, Android busiStyle receives the title while text and
            // description receive the full message.
            androidPush.setBusiStyle(PUSH_TITLE_REPLAN);
            androidPush.setTitle(PUSH_TITLE_REPLAN);
            androidPush.setUserId(userId);
            androidPush.setClientCode(pushConfig.getClientCode());
            androidPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            androidPush.setText(msg);
            androidPush.setDescription(msg);
            androidPush.setTicker(PUSH_TITLE_REPLAN);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "501");
            androidPush.setExtra(map);
            appWebPushUtil.pushAndroidMessage(androidPush);

        }
    }

    /**
     * 管理分配通知
     *
     * @param userId
     * @param appCode
     * @param time 服务时间
     * @return void
     */
    @Override
    public void manageDistribution(String userId, String appCode, String time) {

        // With time "明天09:00" the text reads "您收到管理员分配的明天09:00的护理服务单，请及时处理"; unlike the
        // reassignment method, no other user's name is involved.
        String msg = "您收到管理员分配的"+time+"的护理服务单，请及时处理";
        //根据医生ID查询该账号最后一次登录的设备号和设备号对应的推送渠道，到时候要根据渠道来调用指定的推送方式
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = pushParamUtil.getDocUserDeviceToken(userId, new Short("1"));
        if (Objects.isNull(userLastLoginDeviceRespVo) ||  StringUtils.isEmpty(userLastLoginDeviceRespVo.getDeviceType())){
            log.info(LOGGER_MSG);
            return;
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.IOS.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "IOS");
            UmPushMsgIOSReqVo iosPush = new UmPushMsgIOSReqVo();
            // Business code HLZH_503 pairs with pushCode "503" below and with PUSH_TITLE_PLAN as
            // title and subtitle.
            iosPush.setBusiCode("HLZH_503");
            iosPush.setTitle(PUSH_TITLE_PLAN);
            iosPush.setUserId(userId);
            iosPush.setClientCode(pushConfig.getClientCode());
            iosPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            iosPush.setSubTitle(PUSH_TITLE_PLAN);
            iosPush.setDescription(msg);
            iosPush.setBody(msg);
            iosPush.setBusiStyle(msg);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "503");
            map.put(CONTENT_STR, msg);
            iosPush.setExtra(map);
            iosPush.setUserType(1);
            iosPush.setText(msg);
            HashMap<String, String> custom = new HashMap<>();
            custom.putAll(map);
            String customJsonString = JSON.toJSONString(custom);
            iosPush.setCustom(customJsonString);
            appWebPushUtil.pushIOSMessage(iosPush);
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.ANDROID.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "Android");
            UmPushMsgAndroidReqVO androidPush = new UmPushMsgAndroidReqVO();
            // This Android request sets no busiStyle, unlike the reassignment and upcoming-service
            // Android pushes.
            androidPush.setBusiCode("HLZH_503");
            androidPush.setTitle(PUSH_TITLE_PLAN);
            androidPush.setUserId(userId);
            androidPush.setClientCode(pushConfig.getClientCode());
            androidPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            androidPush.setText(msg);
            androidPush.setDescription(msg);
            androidPush.setTicker(PUSH_TITLE_PLAN);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "503");
            androidPush.setExtra(map);
            appWebPushUtil.pushAndroidMessage(androidPush);

        }
    }
    /**
     * 查看历史超过护理服务单，超过1小时未结束
     *
     * @param userId
     * @param appCode
     * @param time 服务时间
     * @return void
     */
    @Override
    public void overServiceTimePush(String userId, String appCode, String time) {
        //根据医生ID查询该账号最后一次登录的设备号和设备号对应的推送渠道，到时候要根据渠道来调用指定的推送方式
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = pushParamUtil.getDocUserDeviceToken(userId, new Short("1"));
        // The message is built before the guard, so it is also built when the call then returns
        // without sending; the one-hour wording is fixed text, and no time check happens in this
        // method.
        String msg = "您的"+time+"的护理服务单，已超出服务时段1小时未结束，如服务已结束请点击“返回”按钮结束服务单";
        if (Objects.isNull(userLastLoginDeviceRespVo) ||  StringUtils.isEmpty(userLastLoginDeviceRespVo.getDeviceType())){
            log.info(LOGGER_MSG);
            return;
        }
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.IOS.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "IOS");
            UmPushMsgIOSReqVo iosPush = new UmPushMsgIOSReqVo();
            // HLZH_505 with pushCode "505" identifies the overtime reminder; the title constant
            // supplies both title and subtitle on iOS.
            iosPush.setBusiCode("HLZH_505");
            iosPush.setTitle(PUSH_TITLE_OVER_TIME);
            iosPush.setUserId(userId);
            iosPush.setClientCode(pushConfig.getClientCode());
            iosPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            iosPush.setSubTitle(PUSH_TITLE_OVER_TIME);
            iosPush.setDescription(msg);
            iosPush.setBody(msg);
            iosPush.setBusiStyle(msg);
            Map<String, String> map = new HashMap<>();
            map.put(PUSHCODE_STR, "505");
            map.put(CONTENT_STR, msg);
            iosPush.setExtra(map);
            iosPush.setUserType(1);
            iosPush.setText(msg);
            HashMap<String, String> custom = new HashMap<>();
            custom.putAll(map);
            String customJsonString = JSON.toJSONString(custom);
            // The custom JSON includes the full overtime message under the content key, so the
            // client can read the text from the payload as well as from the visible fields.
            iosPush.setCustom(customJsonString);
            appWebPushUtil.pushIOSMessage(iosPush);
        }
        // The Android branch mirrors the iOS one but sends the message as text and description,
        // with the overtime title as ticker.
        if (userLastLoginDeviceRespVo.getDeviceType().equals(ChannelCodeEnum.ANDROID.getValue())){
            PushConfigurationDetailVO pushConfig = pushParamUtil.getPushConfig(appCode, "youmengPush", "doctor", "Android");
            UmPushMsgAndroidReqVO androidPush = new UmPushMsgAndroidReqVO();
            androidPush.setBusiCode("HLZH_505");
            androidPush.setTitle(PUSH_TITLE_OVER_TIME);
            androidPush.setUserId(userId);
            androidPush.setClientCode(pushConfig.getClientCode());
            androidPush.setDeviceTokens(userLastLoginDeviceRespVo.getDeviceNumber());
            androidPush.setText(msg);
            androidPush.setDescription(msg);
            androidPush.setTicker(PUSH_TITLE_OVER_TIME);
            Map<String, String> map = new HashMap<>();
            // Only the pushCode travels in Android extras; a client needing the message text must
            // take it from the notification fields.
            map.put(PUSHCODE_STR, "505");
            androidPush.setExtra(map);
            appWebPushUtil.pushAndroidMessage(androidPush);

        }
    }



}
