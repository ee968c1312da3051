/*
 * Collects endpoint addresses and template codes for push, SMS, user, dictionary, organization,
 * payment and invoice services from the Spring Boot properties under the configs prefix into a
 * single component. Lombok's @Data generates the getters and setters that the binder uses, and
 * because the fields are public, callers can also read them directly. Any field without a matching
 * property stays null.
 */
package com.eltavel.nursingcarenewserver.constant;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description: 配置文件注入常量
 */
@Component
@ConfigurationProperties(prefix = "configs")
@Data
public class ComponentConstant {

    /*----------------------------------------------协议配置------------------------------------------------*/

    public  String domain;

    /**
     * 本平台应用编码（configs.appCode）
     */
    public  String appCode;

    /**
     * 推送配置
     */
    //app推送
    public  String PUSH_URL_ANDROID;
    //ios推送
    public  String PUSH_URL_IOS;
    //goeasy推送
    public  String PUSH_URL_GOEASY;
    //微信服务号推送
    public  String PUSH_URL_PROGRAM;
    //短信推送
    public  String PUSH_URL_SMS;

    /**
     * 用户服务
     */
    //查询用户最后登录的设备
    public  String URL_GETLASTLOGINDEVICE;
    //获取用户的openid
    public  String URL_GETOPENID;

    /**
     * 字典服务
     */
    //获取字典项详情
    public  String URL_GETCONFIGDETAIL;
    //根据医护人员编码查用户id
    public  String URL_GETUSERID_BYDOCID;

    /**
     * 机构服务
     */
    public  String URL_NODEMANAGER;
    /**
     * This field is grouped with the organization service entries but has no comment of its own.
     */
    public  String QUERY_ORGANIZATION_URL;


    /*----------------------------------------------业务配置------------------------------------------------*/

    /**
     * 推送
     */
    //微信服务号推送跳转地址
    public  String PROGRAM_PUSH_JUMPURL;
    /**
     * 短信
     */
    //护士接单和指派短信模版
    public  String SMS_TEMPLATECODE;
    //用户服务完成之后短信模版
    public  String SMS_TEMPLATECODE_ADMIN_YC;
    //管理后台服务完成之后短信模版
    public  String SMS_TEMPLATECODE_ADMIN_FC;
    //有新订单短信
    public  String NEW_ORDER_SMS;

    /**
     * 服务号
     */
    //微信服务号订单提醒
    public  String PROGRAM_PUSH_TEMPLATECODE;
    //派单服务号提醒
    public  String DISTRIBUTE_ORDER_PUSH_TEMPLATE_CODE;

    /**
     * 短信消息发送服务
     */
    //短信消息发送服务消息类型
    public  String SMS_PUSH_TYPE;

    //微信支付
    public  String PAY_HTTP_WX_XCX;


    /**
     * These payment-related fields have no group heading and are bound from the configs prefix
     * like the rest.
     */
    public  String PAY_CALLBACK;
    public  String PAY_REFUND_HTTP;
    /**
     * Through Spring Boot's relaxed binding, these camel-case names can be set in kebab form, such
     * as cloud-doctor-url.
     */
    public  String cloudDoctorUrl;
    public  String cloudUserUrl;
    /** 退款回调 */
    public  String PAY_REFUND_CALLBACK;
    /** 回访模板 */
    public  String RETURN_VISIT_WX_TEMPLATE;
    /** 创建开票 */
    public  String CREATE_INOVICE_HTTP;
    /** 核销 */
    public  String WRITE_OFF_INVOICE_HTTP;

}
