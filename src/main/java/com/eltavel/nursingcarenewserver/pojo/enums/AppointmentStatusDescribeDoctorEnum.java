/*
 * Maps appointment status numbers, spaced by five from 5 to 25, to the status text shown on the
 * nurse side, with a lookup from number to constant.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import java.util.Objects;

public enum AppointmentStatusDescribeDoctorEnum {

    STATUS_USER_DSH(5,"请审核患者的就医凭证、护理需求等信息"),
    STATUS_USER_DFW(10,"护理服务待开始"),
    STATUS_USER_FWZ(15,"已服务"),
    STATUS_USER_FWJS(20,"本次护理服务已完成"),
    STATUS_USER_YQX(25,"本次护理服务已失效");

    private Integer value;
    private String display;

    AppointmentStatusDescribeDoctorEnum(Integer value, String display) {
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
     * Returns the first constant whose value equals the status; null input and any number outside
     * 5, 10, 15, 20 and 25 both return null, so callers must check the result before calling
     * getDisplay.
     */
    public static AppointmentStatusDescribeDoctorEnum getAppointmentStatusDescribeDoctorEnum(Integer appointmentStatus) {
        if (Objects.isNull(appointmentStatus)){
            return null;
        }
        for (AppointmentStatusDescribeDoctorEnum appointmentStatusDescribeEnum : AppointmentStatusDescribeDoctorEnum.values()) {
            if (appointmentStatusDescribeEnum.getValue().equals(appointmentStatus)){
                return appointmentStatusDescribeEnum;
            }
        }

        return null;

    }
}
