package com.eltavel.nursingcarenewserver.constant;

/**
 * @Description 支付常量
 */
public class PayConstant {


    /**
     * 小程序支付方式，支付方式
     */
    public static final String PAY_TYPE_JSAPI = "JSAPI"; //小程序支付方式

    /**
     * PC支付方式，支付方式
     */
    public static final String PAY_TYPE_NATIVE = "NATIVE"; //app支付获取二维码方式

    /**
     * APP支付
     */
    public static final String APP_PAY_TYPE = "APP"; //app支付方式
}
