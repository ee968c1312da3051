package com.eltavel.nursingcarenewserver.eventbus.event;

import lombok.Data;

/**
 * APP  端
 * @description: 新增一笔待抢订单事件类
 */
@Data
public class NewOrderEvent {


    /**
     * 订单viewId
     */
    private String orderViewId;

   }
