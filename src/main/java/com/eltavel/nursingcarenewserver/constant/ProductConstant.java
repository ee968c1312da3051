package com.eltavel.nursingcarenewserver.constant;

/**
 * 商品 常量类
 */
public class ProductConstant {

    /**
     * 是否显示首页--1展示
     */
    public static final int IS_DISPLAYED_HOME = 1;

    /**
     * 是否显示首页--不展示
     */
    public static final int NOT_DISPLAYED_HOME = 0;

    /**
     * 商品状态 0 下架 1 上架
     */
    public static final int PRODUCT_NUM_ZERO = 0;

    /**
     * 上架
     */
    public static final int PRODUCT_FRAME_UP = 1;

    /**
     * 下架
     */
    public static final int PRODUCT_FRAME_DOWN = 0;


}
