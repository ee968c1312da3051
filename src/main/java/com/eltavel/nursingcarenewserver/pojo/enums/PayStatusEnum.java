/*
 * Two fixed outcomes, each pairing an uppercase reply code with a Chinese label; callers pick
 * SUCCESS or FAIL and send getValue, not the label.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

/**
 * 支付/退款回调处理结果，value 为回给支付平台的文本
 */
public enum PayStatusEnum {

    SUCCESS("SUCCESS","处理成功"),
    FAIL("FAIL","处理失败");

    private String value;
    private String display;

    PayStatusEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
