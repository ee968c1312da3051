/*
 * Lists order refund reasons as numeric codes with display text, using codes 1 to 6.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

/**
 * 取消的原因
 */
public enum OrderReasonEnum {


    /**
     * ADMIN_CANCEL and ADMIN_NOT_AUDIT both carry empty display strings.
     */
    USER_CANCEL(1,"患者自行退款"),DOCTOR_TIMEOUT(2,"护士超时未接单自动退款"),ADMIN_TIMEOUT(3,"管理员超时未审核自动退款")
    ,NURSING_BEFORE_UNPASS(4,"护理前评估未通过"), ADMIN_CANCEL(5,""), ADMIN_NOT_AUDIT(6,"");

    private Integer value;
    private String display;


    OrderReasonEnum(Integer value, String display) {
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
