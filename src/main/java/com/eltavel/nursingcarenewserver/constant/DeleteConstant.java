package com.eltavel.nursingcarenewserver.constant;

/**
 * @Project: nursing-care
 * @Description: 删除标志符
 */
public class DeleteConstant {

    /** 删除标识(1代表删除) 或者行数（0） **/
    public static final int DELETE_ONE = 1;
    /**
     * Doubles as a row count of 0, meaning no rows were affected.
     */
    public static final int DELETE_ZERO = 0;
}
