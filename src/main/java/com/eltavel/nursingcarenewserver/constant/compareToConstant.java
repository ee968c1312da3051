package com.eltavel.nursingcarenewserver.constant;

/**
 * @Classname compareToConstant
 */
public class compareToConstant {
    /**
     *  比较约定 1
     */
    public static final int COMPARE_TO_ONE = 1;
    /**
     *  比较约定 0
     */
    public static final int COMPARE_TO_ZERO = 0;
    /**
     *  比较约定 -1
     */
    public static final int COMPARE_TO_NEGATIVE_ONE = -1;
}
