package com.eltavel.nursingcarenewserver.constant;

import com.eltavel.nursingcarenewserver.config.GlobalConfig;

/**
 * @Project: nursing-care
 * @Description: URL地址
 */
public class URLConstant {
    /** 支付下单 **/
    public static final String PAY_HTTP_WX_XCX = "/trade/create-order";
    /** 支付回调 **/
    public static final String PAY_CALLBACK = "/" + GlobalConfig.configAppCodeStatic + "/nursing-care/api/v1/pay/callback/payNotify";
    /** 退款 **/
    public static final String PAY_REFUND_HTTP = "/trade/refund";
    /** 退款回调 **/
    public static final String PAY_REFUND_CALLBACK = "/" + GlobalConfig.configAppCodeStatic + "/nursing-care/api/v1/pay/refundCallback";

}
