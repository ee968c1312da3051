package com.eltavel.nursingcarenewserver.constant;

/**
 * @Classname UserConstant
 */
public class UserConstant {

    /**
     * 调用用户接口user_status数据字段
     */
    public static final short USER_STATUS = 1;

    /**
     * 调用用户接口user_type数据字段
     */
    public static final short USER_TYPE = 0;

    /**
     * 调用用户接口login_type数据字段
     */
    public static final String PATIENT_TYPE = "patientCode";

    /**
     * 调用用户接口login_type数据字段
     */
    public static final String DOCTOR_TYPE = "doctorCode";
}
