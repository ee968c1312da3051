/*
 * Maps order status numbers to user-facing package status text, and resolves a number to its
 * constant by scanning values().
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

public enum OrderStatusDescribeEnum {

    STATUS_SYZ(10,"您还可以预约服务次,点击预约"),
    STATUS_YWC(30,"您的预约次数已用完"),
    STATUS_DOCTOR_YTK(40,"护士已为您进行退款"),
    /**
     * Shares value 40 with STATUS_DOCTOR_YTK, which is declared first, so the numeric lookup
     * returns the nurse-refund text for 40 and never this constant.
     */
    STATUS_USER_YTK(40,"您已自行退款"),
    STATUS_YGQ(50,"您的套餐已过有效期");

    private Integer value;
    private String display;

    OrderStatusDescribeEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Null input or an unlisted number such as 20 returns null.
     */
    public static OrderStatusDescribeEnum getOrderStatusDescribeEnum(Integer orderStatus) {
        if (Objects.isNull(orderStatus)){
            return null;
        }
        for (OrderStatusDescribeEnum orderStatusDescribeEnum : OrderStatusDescribeEnum.values()) {
            if (orderStatusDescribeEnum.getValue().equals(orderStatus)){
                return orderStatusDescribeEnum;
            }
        }

        return null;

    }
}
