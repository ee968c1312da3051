package com.eltavel.nursingcarenewserver.service;

/**
 * Push channel for the operations side. Its only trigger is a new appointment, identified by its
 * appointment id.
 */
public interface GoEasyPushService {

    void manageNewAppointmentPush(String appointmentId);
}
