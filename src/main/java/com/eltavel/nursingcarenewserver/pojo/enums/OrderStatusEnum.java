/*
 * Maps the integer status codes stored on orders to enum constants with a display label, and turns
 * a raw code back into its constant by scanning the constants in declaration order.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

/**
 * 订单状态 5：待支付 10：使用中 20：已取消 30：已完成 40：已退款 50:已过期
 * DZF and YQX stay unique and differ from 0, which the admin order list takes as "all
 * statuses".
 */
public enum OrderStatusEnum {

    ORDER_STATUS_DZF(5,"待支付"),
    ORDER_STATUS_SYZ(10,"使用中"),
    ORDER_STATUS_YQX(20,"已取消"),
    ORDER_STATUS_YWC(30,"已完成"),
    ORDER_STATUS_YTK(40,"已退款"),
    ORDER_STATUS_YGQ(50,"已过期");

    private Integer value;
    private String display;

    OrderStatusEnum(Integer value, String display) {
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
     * Null input or an unlisted status returns null.
     */
    public static OrderStatusEnum getStatus(Integer orderStatus) {
        if (Objects.isNull(orderStatus)){
            return null;
        }
        for (OrderStatusEnum orderStatusEnum : OrderStatusEnum.values()) {
            // Integers are compared with equals, so a boxed code read from a query matches by
            // value and not by reference.
            if (orderStatusEnum.getValue().equals(orderStatus)){
                return orderStatusEnum;
            }
        }

        // Callers must null-check the result before calling getValue or getDisplay on it.
        return null;

    }
}
