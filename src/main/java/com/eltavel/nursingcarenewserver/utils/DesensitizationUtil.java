/*
 * Masks personal names for display by keeping the first and last characters and starring the rest.
 */
package com.eltavel.nursingcarenewserver.utils;

/**
 * 展示用脱敏工具
 */
public class DesensitizationUtil {

    /**
     * 姓名脱敏：保留首尾字，中间用*代替。例如 "张三丰" 为 "张*丰"，"张三" 为 "张*"，单字不变
     */
    public static String nameDesensitization(String name) {
        if (name == null || name.length() <= 1) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder result = new StringBuilder();
        result.append(name.charAt(0));
        // Writes length − 2 stars, so a four-character name becomes its first character, "**" and
        // its last character. Characters are counted in UTF-16 units, so a surrogate pair counts
        // as two.
        for (int i = 1; i < name.length() - 1; i++) {
            result.append("*");
        }
        result.append(name.charAt(name.length() - 1));
        return result.toString();
    }
}
