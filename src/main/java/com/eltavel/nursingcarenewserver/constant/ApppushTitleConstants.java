package com.eltavel.nursingcarenewserver.constant;

/**
 * 1. @Description: 推送消息title信息
 */

public class ApppushTitleConstants {

    /**
     * 设备类型，IOS
     */
    public static final String DEVICE_TYPE_IOS = "IOS";

    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE_ANDROID = "Android";

    /**
     * 友盟推送type
     */
    public static final String YOUMENG_PUSH_TYPE = "youmengPush";

    /**
     * 微信小程序推送type
     */
    public static final String WX_PUSH_TYPE = "weChatApplets";

    /**
     * 短信推送信息
     */
    public static final String SMS_PUSH_TYPE = "sms";

    /**
     * 医生类型
     */
    public static final String DOCTOR_TYPE = "doctor";

    /**
     * 患者类型
     */
    public static final String PATIENT_TYPE = "patient";
}
