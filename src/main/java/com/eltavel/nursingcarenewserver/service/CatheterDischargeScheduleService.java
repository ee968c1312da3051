package com.eltavel.nursingcarenewserver.service;

/**
 * 导管出院数据定时同步服务类
 */
public interface CatheterDischargeScheduleService {

    /**
     * 每小时拉取上一整点时间段的导管出院数据并推送短信
     */
    void hourlyTask();
}
