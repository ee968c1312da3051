/*
 * Enumerates channel sources, each with a display description and a code value, and offers three
 * lookups: code to description, code to constant, and description to code.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

import org.apache.commons.lang.StringUtils;

public enum ChannelCodeEnum {

    /**
     * 渠道来源
     */
    HXGYAPP("佰医汇APP","BYHAPP"),
    WECHAT("微信","WECHAT"),
    NOPAY("无支付","NOPAY"),
    IOS("苹果设备","IOS"),
    ANDROID("安卓设备","ANDROID"),
    WX("微信小程序","WX"),
    WEB("web端","WEB"),
    ;

    private String desc;
    private String value;

    ChannelCodeEnum(String desc,String value){
        this.desc=desc;
        this.value=value;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null yields null; matching is exact and case-sensitive, so "wechat" finds nothing and
     * returns null.
     */
    public static String getDesc(String value){
        if(value==null){
            return null;
        }
        for(ChannelCodeEnum typeEnum:ChannelCodeEnum.values()){
            if(typeEnum.getValue().equals(value)){
                return typeEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Returns the constant rather than its description, with the same null and no-match rules as
     * getDesc(String).
     */
    public static ChannelCodeEnum getEnum(String value){
        if(value==null){
            return null;
        }
        for(ChannelCodeEnum typeEnum:ChannelCodeEnum.values()){
            if(typeEnum.getValue().equals(value)){
                return typeEnum;
            }
        }
        return null;
    }

    /**
     * Reverse lookup by description; blank input, meaning null, empty or whitespace-only per
     * StringUtils.isBlank, returns null before the scan.
     */
    public static String getValue(String desc){
        if(StringUtils.isBlank(desc)){
            return null;
        }
        for(ChannelCodeEnum typeEnum:ChannelCodeEnum.values()){
            if(typeEnum.getDesc().equals(desc)){
                return typeEnum.getValue();
            }
        }
        return null;
    }
}
