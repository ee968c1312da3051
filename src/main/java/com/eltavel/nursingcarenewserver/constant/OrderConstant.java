/*
 * Shared order constants: snake_case column names, a date pattern, a user-facing refund message, a
 * masking template, a twelve-hour delay computed as 12*60*60 = 43200 and a success marker. The
 * column constants are plain strings, so they must match the table's column names character for
 * character.
 */
package com.eltavel.nursingcarenewserver.constant;

/**
 * 订单通用信息
 */
public class OrderConstant {
    /**
     * view_id字段
     */
    public static final String VIEW_ID = "view_id";
    /**
     * 订单主表的service_order_id字段
     */
    public static final String SERVICE_ORDER_ID = "service_order_id";
    /**
     * 订单表订单状态
     */
    public static final String STATUS = "status";
    /**
     * 基类公共字段 创建时间
     */
    public static final String CREATE_TIME = "create_time";
    /**
     * 医生id字段
     */
    public static final String DOCTOR_ID = "doctor_id";
    /**
     * 订单时间格式化
     */
    public static final String DATE_FOMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 小程序端提示自行退款信息
     */
    public static final String SELF_REFUND_MSG = "您已自行退款，本次服务将为您全额退款";

    /**
     * 是否置顶字段
     */
    public static final String IS_TOP = "is_top";

    /**
     * 商品id字段
     */
    public static final String PRODUCT_ID = "product_id";

    /**
     * 商品 状态
     */
    public static final String IS_MARKETABLE = "is_marketable";

    public static final String ORGAN_ID = "organ_id";

    public static final String PRODUCT_CATEGORY_ID = "product_category_id";

    public static final String DOCTOR_OPINION = "doctor_opinion";

    /**
     * 耗材包id
     */
    public static final String MATERIAL_PACKAGE_ID = "material_package_id";

    public static final String APPOINTMENT_ID = "appointment_id";

    public static final String USER_ID = "user_id";

    public static final String IS_DEFAULT = "is_default";
    /**
     * As a regex replacement string, $1 and $2 reinsert the first and second captured groups
     * around four asterisks; for example, groups "138" and "5678" give "138****5678".
     */
    public static final String DESENSITION_TYPE_NUMBER = "$1****$2";

    /**
     * 延迟十二小时时间
     */
    public static final int delay = 12 * 60 * 60;

    /**
     * 支付流水号
     */
    public static final String FLOW_ID="flow_id";

    /**
     * 订单id字段
     */
    public static final String ORDER_ID="order_id";

    /**
     * The value equals the constant's name, three trailing S characters included, so comparisons
     * must use this exact spelling.
     */
    public static final String SUCCESSS="SUCCESSS";

}
