/*
 * Maps an application code to a fixed region record with a level label and a six-digit area code,
 * and resolves a code string to one of the two constants.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

public enum AppAreaEnum {

    TCHLPT("TCHLPT", "city", "610200"),
    YCHLPT("YCHLPT", "city", "360900");

    private String appCode;
    private String level;
    private String areaCode;

    public static AppAreaEnum getAppAreaEnum(String code) {
        switch (code) {
            case "TCHLPT":
                return TCHLPT;
            case "YCHLPT":
                return YCHLPT;
            default:
                // Any code other than the two listed falls back to TCHLPT; a null code throws
                // NullPointerException from the string switch.
                return TCHLPT;
        }
    }

    public String getAppCode() {
        return appCode;
    }

    public String getLevel() {
        return level;
    }

    public String getAreaCode() {
        return areaCode;
    }

    AppAreaEnum(final String appCode, String level, String areaCode) {
        this.appCode = appCode;
        this.level = level;
        this.areaCode = areaCode;
    }

    AppAreaEnum() {
    }
}
