/*
 * Lists the masking modes: names, truncation and a custom regex replacement.
 */
package com.eltavel.nursingcarenewserver.utils.dbutils.enums;

/**
 * 脱敏类型
 * regular holds {regex, replacement} for String.replaceAll; these three types are handled by
 * their own branches in DesensitizationUtils and DesensitizationSerializer, so they carry none.
 */
public enum DesensitionType {

    /**
     * 中文姓名：保留首尾字符，中间用*代替
     */
    REAL_NAME,
    /**
     * 截取：attach[0] 为保留长度，超出部分用...代替
     */
    TRUNCATE,
    /**
     * 自定义：attach[0] 为正则，attach[1] 为替换内容
     */
    CUSTOM;

    private final String[] regular;

    /**
     * All three constants pass no arguments, so regular is an empty array, never null.
     */
    DesensitionType(String... regular) {
        this.regular = regular;
    }

    public String[] getRegular() {
        return regular;
    }
}
