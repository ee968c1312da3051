/*
 * Loads the first hospital configuration row at startup and copies its coordinates, mileage
 * thresholds, surcharge and organization name into public static fields, converting the numeric
 * values to Double. Other code can then read them without injection; before `init` runs, they are
 * null.
 */
package com.eltavel.nursingcarenewserver.constant;

import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Data
@Component
public class HospitalConfigConstant {
    // 机构名称
    public static  String ORGAN_NAME;
    // 机构纬度
    public static  Double HOS_LAT;
    // 机构经度
    public static  Double HOS_LNG;
    // 基础里程 (单位公里)
    public static  Double BAS_TRIP;
    // 每多少公里加价  (单位公里)
    public static  Double OVER_KIM;
    // 公里数多少公里为0  (单位公里)
    public static  Double FREE_KIM;
    /**
     * 超出收费 金额
     */
    public static Double ADD_FEE;

    @Resource
    private HospitalConfigService hospitalConfigService;

    @PostConstruct
    public void init(){
        // 取第一条医院配置初始化静态常量
        HospitalConfig hospitalConfig = hospitalConfigService.list().get(0);
        // Writing through `this` still sets the static field shared by every instance.
        this.HOS_LAT = Double.valueOf(hospitalConfig.getHosLat());
        this.HOS_LNG = Double.valueOf(hospitalConfig.getHosLng());
        // `parseDouble` throws `NumberFormatException` for non-numeric text and
        // `NullPointerException` for null.
        this.BAS_TRIP =Double.parseDouble( hospitalConfig.getBasTrip());
        this.OVER_KIM =Double.parseDouble( hospitalConfig.getOverKm());
        this.FREE_KIM =Double.parseDouble( hospitalConfig.getFreeKm());
        this.ORGAN_NAME=hospitalConfig.getOrganName();
        this.ADD_FEE = Double.valueOf(hospitalConfig.getAddFee());
        log.info("初始化医院配置，如下：Hos_lat = {},hos_lng = {}",  this.HOS_LAT, this.HOS_LNG);
    }

}
