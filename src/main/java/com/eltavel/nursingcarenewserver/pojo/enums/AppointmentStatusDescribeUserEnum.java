/*
 * Maps appointment status numbers to user-facing status text, and resolves a stored number to its
 * constant by scanning values().
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

public enum AppointmentStatusDescribeUserEnum {

    STATUS_USER_DSH(5,"您的资料已收到,请耐心等待审核"),
    STATUS_USER_DFW(10,"服务开始前将电话联系您,请保持电话畅通"),
    STATUS_USER_FWZ(15,"正在为您进行专项护理服务"),
    STATUS_USER_FWJS(20,"服务已结束,如有疑问可联系"),
    STATUS_USER_YQX(25,"您的本次预约服务已取消"),
    /**
     * STATUS_USER_YSX shares value 25 with STATUS_USER_YQX, so the numeric lookup never returns
     * it; it is reachable only by name.
     */
    STATUS_USER_YSX(25,"本次护理服务已失效");

    private Integer value;
    private String display;

    AppointmentStatusDescribeUserEnum(Integer value, String display) {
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
     * Null input or an unmatched number returns null; for 25, declaration order makes
     * STATUS_USER_YQX the match.
     */
    public static AppointmentStatusDescribeUserEnum getAppointmentStatusDescribeUserEnum(Integer appointmentStatus) {
        if (Objects.isNull(appointmentStatus)){
            return null;
        }
        for (AppointmentStatusDescribeUserEnum appointmentStatusDescribeEnum : AppointmentStatusDescribeUserEnum.values()) {
            if (appointmentStatusDescribeEnum.getValue().equals(appointmentStatus)){
                return appointmentStatusDescribeEnum;
            }
        }

        return null;

    }
}
