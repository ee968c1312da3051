/*
 * Holds service codes as constants; HLZH stores its descriptive label as its value, which getValue
 * returns.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

/**
 * 服务code
 */
public enum ServerCodeEnum {

    HLZH("护理照护");

    private String value;

    ServerCodeEnum(String desc){
        value=desc;
    }

    public String getValue() {
        return value;
    }
}
