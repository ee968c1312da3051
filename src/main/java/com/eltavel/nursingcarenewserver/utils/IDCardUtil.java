/*
 * Reads the gender code from the 17th character of an 18-digit ID number.
 */
package com.eltavel.nursingcarenewserver.utils;

/**
 * 身份证工具类
 */
public class IDCardUtil {

    /**
     * 18位身份证号取性别：第17位奇数为男("1")，偶数为女("2")
     */
    public static String gender(String idCard) {
        // idCard must have at least 17 characters, or charAt throws
        // StringIndexOutOfBoundsException.
        int genderDigit = Character.getNumericValue(idCard.charAt(16));
        return genderDigit % 2 == 1 ? "1" : "2";
    }
}
