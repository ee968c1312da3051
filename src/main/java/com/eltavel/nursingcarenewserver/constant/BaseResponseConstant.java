package com.eltavel.nursingcarenewserver.constant;

/**
 * @Classname BaseResponseConstant
 */
public class BaseResponseConstant {

    /**
     * 返回通用常量YES
     */
    public final static String BASE_RESPONSE_YES = "YES";
    /**
     * 返回通用常量NO
     */
    public final static String BASE_RESPONSE_NO = "NO";
    /**
     * 通用常量1
     */
    public final static int NUM_ONE = 1;
    /**
     * 通用常量0
     */
    public final static int NUM_ZERO = 0;


}
