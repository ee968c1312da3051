package com.eltavel.nursingcarenewserver.service;

import java.util.Map;

public interface SmsPushService {
    /**
     * Sends one SMS: templateCode with its params, signed with the app's sign code for userType
     * ("doctorCode" or "patientCode").
     */
    void smsPush(String appCode, String phone, String templateCode, String userType, Map<String, String> params);

    void refundSmsPush(String phone, String appCode);

    /**
     * 新订单短信（管理员）
     */
    void newOrderSmsPush(String phone, String appCode, String patientName);

    /**
     * 新的待抢单短信（护士）
     */
    void newOrderSmsPushToDoctors(String phone, String appCode);

    /**
     * 订单退款短信（管理员、护士）
     */
    void refundSmsToAdminOrNurse(String phone, String appCode, String patientName);

    /**
     * 护士报警短信（管理员）
     */
    void alertSmsPushManage(String phone, String appCode, Map<String, String> params);

    /**
     * 护士接单短信（用户）
     */
    void receiveOrderSmsPush2User(String phone, String appCode, String doctorName);
}
