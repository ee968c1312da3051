/*
 * Pairs each doctor-opinion status number with its display text, and resolves a stored number back
 * to its constant.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

public enum AppointmentDoctorOpinionStatusEnum {

    DOCTOR_OPINION_STATUS_WQR(0,"待确认"),
    DOCTOR_OPINION_STATUS_YJS(1,"已接受"),
    DOCTOR_OPINION_STATUS_YJJ(2,"已拒绝");

    private Integer value;
    private String display;

    AppointmentDoctorOpinionStatusEnum(Integer value, String display) {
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
     * Scans values() in declaration order, comparing boxed Integers with equals, so 1 resolves to
     * DOCTOR_OPINION_STATUS_YJS.
     */
    public static AppointmentDoctorOpinionStatusEnum getDoctorOpinionStatusInfo(Integer appointmentStatus) {
        // A null status yields null rather than the pending default.
        if (Objects.isNull(appointmentStatus)){
            return null;
        }
        for (AppointmentDoctorOpinionStatusEnum appointmentStatusDescribeEnum : AppointmentDoctorOpinionStatusEnum.values()) {
            if (appointmentStatusDescribeEnum.getValue().equals(appointmentStatus)){
                return appointmentStatusDescribeEnum;
            }
        }

        // Any unmatched number, such as 7, falls back to DOCTOR_OPINION_STATUS_WQR (value 0),
        // unlike the null case.
        return DOCTOR_OPINION_STATUS_WQR;
    }

}
