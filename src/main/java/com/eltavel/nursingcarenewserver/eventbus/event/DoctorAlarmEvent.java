package com.eltavel.nursingcarenewserver.eventbus.event;

import lombok.Data;

/**
 * APP  端
 * @description: 医生报警事件类
 */
@Data
public class DoctorAlarmEvent {


    /**
     * 预约单viewId
     */
    private String appintViewId;

 

}
