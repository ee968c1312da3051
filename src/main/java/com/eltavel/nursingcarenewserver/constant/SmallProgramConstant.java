package com.eltavel.nursingcarenewserver.constant;

/**
 * @Classname SmallProgramConstant
 */
public class SmallProgramConstant {

    /**
     * sortType，按照商品价格 降序
     */
    public static final int SORT_PRICE_DOWN = 1;

    /**
     * sortType，按照商品价格 升序
     */
    public static final int SORT_PRICE_UP = 2;

    /**
     * 是否还有分项，1 是
     */
    public static final int SUBITEM_IS_MORE = 1;

    /**
     * 是否还有分项，0 否
     */
    public static final int SUBITEM_NOT_MORE = 0;
}
