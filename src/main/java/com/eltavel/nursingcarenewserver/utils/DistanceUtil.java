/*
 * Computes the great-circle distance in metres between two coordinates using the haversine
 * formula, with longitude given before latitude.
 */
package com.eltavel.nursingcarenewserver.utils;

/**
 * 两点间距离(米)，按球面(haversine)计算
 */
public class DistanceUtil {

    /**
     * 地球平均半径(米)
     */
    private static final double EARTH_RADIUS = 6371000;

    /**
     * 两个经纬度坐标之间的距离
     *
     * @param lng1 第一个点经度
     * @param lat1 第一个点纬度
     * @param lng2 第二个点经度
     * @param lat2 第二个点纬度
     * @return 距离，单位米
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
        // a is the haversine of the central angle and lies in [0, 1]. For example, one degree of
        // latitude at the same longitude gives 6371000 × π/180 ≈ 111,195 m.
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
