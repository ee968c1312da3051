/*
 * Produces random alphanumeric strings and passes name masking on to DesensitizationUtil.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.security.SecureRandom;

/**
 * 字符串工具类
 */
public class pinyinUtil {

    private static final String BASE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 指定长度的随机字母数字串(支付随机字符串)
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits using SecureRandom.
            // A length of 0 returns an empty string, and a negative length throws
            // NegativeArraySizeException.
            sb.append(BASE_CHARS.charAt(RANDOM.nextInt(BASE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 姓名脱敏，规则同 DesensitizationUtil
     */
    public static String nameDesensitization(String name) {
        return DesensitizationUtil.nameDesensitization(name);
    }
}
