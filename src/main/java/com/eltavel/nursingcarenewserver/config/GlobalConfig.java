/*
 * Reads the hospital location, trip settings and app code from the configs.* properties and
 * republishes them as static fields for code without a bean reference. Spring fills the fields and
 * calls the setter before init, so init copies set values into HospitalConfig.
 */
package com.eltavel.nursingcarenewserver.config;

import javax.annotation.PostConstruct;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class GlobalConfig {
    private static final Logger log = LoggerFactory.getLogger(GlobalConfig.class);
    @Value("${configs.appCode}")
    public String configAppCode;
    @Value("${configs.hosLat}")
    public Double hosLat;
    @Value("${configs.hosLng}")
    public Double hosLng;
    @Value("${configs.basTrip}")
    public int basTrip;
    @Value("${configs.tenKm}")
    public double tenKm;
    @Value("${configs.fiveKm}")
    public double fiveKm;

    public static String configAppCodeStatic;

    @Value("${configs.appCode}")
    public void setConfigAppCodeStatic(String configAppCodeStatic) {
        GlobalConfig.configAppCodeStatic = configAppCodeStatic;
    }


    @PostConstruct
    public void init(){
        HospitalConfig.HOS_LAT = hosLat;
        HospitalConfig.HOS_LNG = hosLng;
        HospitalConfig.BAS_TRIP = basTrip;
        HospitalConfig.TEN_KM = tenKm;
        HospitalConfig.FIVE_KM = fiveKm;
        log.info("容器注入了配置项，如下：appCode = {},Hos_lat = {},hos_lng = {}",configAppCodeStatic,hosLat,hosLng);
    }
}
