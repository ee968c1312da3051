/*
 * Pairs each appointment status code with its display text and maps a stored Integer back to its
 * constant by scanning the constants in declaration order.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

/**
 * 预约单状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款
 * SQTF stays unique and above DFW, which keeps manageDistributionNurse from reassigning an
 * appointment awaiting refund audit.
 */
public enum AppointmentStatusEnum {

    APPOINTMENT_STATUS_DSH(5,"待审核"),
    APPOINTMENT_STATUS_DFW(10,"待服务"),
    APPOINTMENT_STATUS_FWZ(15,"服务中"),
    APPOINTMENT_STATUS_FWJS(20,"服务结束"),
    APPOINTMENT_STATUS_YQX(25,"已取消"),
    APPOINTMENT_STATUS_YTK(30,"已退款"),
    APPOINTMENT_STATUS_SQTF(35,"申请退费");

    /**
     * Set only in the constructor and never reassigned, since no setter exists.
     */
    private Integer value;
    private String display;

    AppointmentStatusEnum(Integer value, String display) {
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
     * Null input or an unlisted value returns null.
     */
    public static AppointmentStatusEnum getAppointmentStatus(Integer appointmentStatus) {
        if (Objects.isNull(appointmentStatus)){
            return null;
        }
        // Compares with equals, so any Integer instance matches by value: 15 returns
        // APPOINTMENT_STATUS_FWZ, while 12 falls through to null, which callers must handle.
        for (AppointmentStatusEnum appointmentStatusEnum : AppointmentStatusEnum.values()) {
            if (appointmentStatusEnum.getValue().equals(appointmentStatus)){
                return appointmentStatusEnum;
            }
        }

        return null;

    }
}
