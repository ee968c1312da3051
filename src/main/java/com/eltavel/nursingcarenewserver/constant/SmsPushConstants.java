package com.eltavel.nursingcarenewserver.constant;

/**
 * 1. @Description: 短信推送常量
 */
public class SmsPushConstants {

    /**
     * baseSmsDto -》sign_code常量
     */
    public static final String BYH_SIGN_CODE = "BYH_BY";

    /**
     * baseSmsDto -》client_code常量
     */
    public static final String BYH_CLIENT_CODE = "EHOS_BY";

    /**
     * 告警策略模板，给http配置的
     */
    public static final String ALARM_TEMPLATE_CODE = "hlzh_alarm_to_manager";

    /**
     * 新消息推送给医生
     */
    public static final String NEW_ORDER_NOTICE_DOCTOR_TEMPLATE_CODE = "hlzh_new_order_to_doctor";

    /**
     * 订单接单提醒
     */
    public static final String RECIEVE_ORDER_TO_USER_TEMPLATE_CODE = "hlzh_recieve_order_to_user";


}
