package com.eltavel.nursingcarenewserver.eventbus.event;

import lombok.Data;

/**
 * APP  端
 * @description: 护士接单事件类
 */
@Data
public class ReceiveOrderEvent {


    /**
     * 订单id（orders表主键）
     */
    private Long orderId;

    /**
     * 预约单viewId
     */
    private String appointViewId;

    /**
     * 接单护士姓名
     */
    private String doctorName;

}
