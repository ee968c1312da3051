/*
 * Holds the single success code for remote replies as a string, so a check compares the reply's
 * code text to getValue with equals and not as a number.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

/**
 * 远程接口返回码，value 与返回体中的 code 文本比较
 * Success is "1", the same code BaseResponse and the other remote replies use.
 */
public enum ReturnCodeEnum {

    SUCCEED("1","成功");

    private String value;
    private String display;

    ReturnCodeEnum(String value, String display) {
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
