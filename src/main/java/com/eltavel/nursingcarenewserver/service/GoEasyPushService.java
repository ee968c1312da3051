package com.eltavel.nursingcarenewserver.service;

/**
 * Push channel for the operations side (管理端). Every message goes to all managers of the appCode.
 */
public interface GoEasyPushService {

    void manageNewAppointmentPush(String appCode);

    void manageDoctorRefuseAppointmentOrderPush(String appCode, String doctorName);

    void manageDoctorNotOperationAppointmentOrderPush(String appCode, String doctorName);
}
