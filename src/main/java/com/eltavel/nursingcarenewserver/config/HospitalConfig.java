/*
 * Static hospital coordinates and trip settings, filled by GlobalConfig.init at startup and null
 * or zero before that.
 */
package com.eltavel.nursingcarenewserver.config;

/**
 * <p>
 * 医院配置信息
 * </p>
 *
 */
public class HospitalConfig {
    public static Double HOS_LAT;
    public static Double HOS_LNG;
    public static int BAS_TRIP;
    public static double TEN_KM;
    public static double FIVE_KM;
}
