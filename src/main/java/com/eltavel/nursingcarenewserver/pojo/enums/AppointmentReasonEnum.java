/*
 * Lists appointment cancellation reasons as numeric codes with display text; there is no lookup
 * method, so callers read getValue and getDisplay directly.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

/**
 * 取消的原因
 */
public enum AppointmentReasonEnum {


    /**
     * ADMIN_CANCEL carries an empty display string.
     */
    USER_CANCEL(1,"患者自行取消"),DOCTOR_TIMEOUT(2,"护士超时未接单自动取消"),ADMIN_TIMEOUT(3,"管理员超时未审核自动取消")
    ,NURSING_BEFORE_UNPASS(4,"护理前评估未通过"), ADMIN_CANCEL(5,""),DOCTOR_NO_SERVICE(6,"护士接单超时未服务自动取消");

    private Integer value;
    private String display;


    AppointmentReasonEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
