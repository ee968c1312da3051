package com.eltavel.nursingcarenewserver.service;

public interface AppWebPushService {

    void addAppointmentPush(String userId,String appCode);

    /**
     * Unlike the other methods here, this one takes the appCode first and the userId second.
     */
    void todayBeforeTwoPush(String appCode,String userId,String time);

    void manageDistributionWalk(String userId,String appCode,String time,String doctorName);

    void manageDistribution(String userId,String appCode,String time);

    void overServiceTimePush(String userId,String appCode,String time);
}
