package com.eltavel.nursingcarenewserver.service;

public interface AppWebPushService {

    void addAppointmentPush(String appointmentId,String doctorId);

    /**
     * Unlike the other methods here, this one takes phone numbers and a doctor name directly
     * instead of a doctor id.
     */
    void todayBeforeTwoPush(String doctorName,String doctorTel,String patientTel);

    void manageDistributionWalk(String doctorId,String appointmentAddress,String appointmentTime,String patientName);

    void manageDistribution(String doctorId,String lastDate,String patientName);
}
