/*
 * Covers the patient end's organ endpoints: the area list read from the dictionary and then from a
 * Redis cache, the organ list with its distances and filters, and the refusals when no organ or no
 * linked package exists. It also covers a driving-route call passed on to the map service and the
 * home-page type stored per channel. Organs come from standinData, settings from hospital_config
 * rows keyed by the random app code, and any Redis key a test writes is deleted at its end.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.eltavel.nursingcarenewserver.ApiTestBase;
import com.eltavel.nursingcarenewserver.pojo.res.AreaResVo;
import com.eltavel.nursingcarenewserver.utils.RedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Areas, organs, the map route and the home-page type of the patient end.
 */
class OrganTest extends ApiTestBase {

    private final int organId = ThreadLocalRandom.current().nextInt(900_000, 999_999);
    private final String appCode = "ORG" + organId;

    @Autowired
    private RedisUtil redisUtil;

    @Test
    @SuppressWarnings("unchecked")
    void areasComeFromTheDictionaryThenFromRedis() {
        // an app code of no known city falls back to 610200
        String key = appCode + "_area_610200";
        // The first call builds the list and caches it under key, so the cached list has the same
        // size.
        List<Map<String, Object>> areas = (List<Map<String, Object>>) get("/v1/organ/patient_end/areaList?appCode=" + appCode).get("data");
        assertEquals(Map.of("areaCode", "610202", "areaName", "王益区"), areas.get(0));
        assertEquals(areas.size(), redisUtil.getCacheList(key).size());

        redisUtil.deleteObject(key);
        // Once the key holds a single made-up entry, the next call returns exactly that entry,
        // which shows the cache is read before the dictionary.
        redisUtil.setCacheList(key, List.of(new AreaResVo("1", "缓存区")));
        assertEquals(List.of(Map.of("areaCode", "1", "areaName", "缓存区")), get("/v1/organ/patient_end/areaList?appCode=" + appCode).get("data"));
        redisUtil.deleteObject(key);
    }

    private List<Object> organs(Map<String, Object> request) {
        // Copied into a HashMap because a Map.of map cannot take the extra appCode entry.
        Map<String, Object> body = new HashMap<>(request);
        body.put("appCode", appCode);
        List<Map<String, Object>> organs = (List<Map<String, Object>>) post("/v1/organ/getOrganList", body).get("data");
        // Each organ is reduced to organId, distance and maxDistance for a compact comparison.
        return organs.stream().map(o -> List.of(o.get("organId"), o.get("distance"), o.get("maxDistance"))).collect(Collectors.toList());
    }

    @Test
    void organsWithDistanceFilteredByOrganIdsAndPackage() {
        standinData("organs", List.of(
                Map.of("organId", organId, "organName", "甲医院", "appCode", appCode, "latitude", 28.2, "longitude", 112.9),
                Map.of("organId", organId + 1, "organName", "乙医院", "appCode", appCode, "latitude", 28.3, "longitude", 113.0)));
        // This config row has an app code but no organ_id; its over_km of 30 is what every organ
        // reports as maxDistance.
        jdbc.update("INSERT INTO hospital_config (app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " VALUES (?, '20', '30', '3', '5', '5', '1')", appCode);
        // Links only the first organ to a package whose view id equals the app code, for the
        // viewId filter below.
        jdbc.update("INSERT INTO product_hospital_reg (product_view_id, organ_id) VALUES (?, ?)", appCode, organId);

        // Seen from the first organ's own position, the second organ lies 0.1 degrees further in
        // both latitude and longitude, which is 14.82 km. Without lat and lng, every distance is
        // 0.0.
        assertEquals(List.of(List.of(organId, 0.0, 30.0), List.of(organId + 1, 14.82, 30.0)), organs(Map.of("lat", 28.2, "lng", 112.9)));
        assertEquals(List.of(List.of(organId + 1, 0.0, 30.0)), organs(Map.of("organIds", List.of(String.valueOf(organId + 1)))));
        assertEquals(List.of(List.of(organId, 0.0, 30.0)), organs(Map.of("viewId", appCode)));
        assertEquals(List.of(List.of(organId + 1, 0.0, 30.0)), organs(Map.of("organName", "乙")));
    }

    @Test
    void unknownOrganOrUnlinkedPackageIsRefused() {
        // No organ data exists yet for this app code, so the list is refused with success false.
        Map<String, Object> answer = post("/v1/organ/getOrganList", Map.of("appCode", appCode));
        assertFalse((Boolean) answer.get("success"));
        assertEquals("当前平台未查询到机构信息，请联系管理员配置", answer.get("msg"));

        standinData("organs", Map.of("organId", organId, "organName", "丙医院", "appCode", appCode, "latitude", 28.2, "longitude", 112.9));
        jdbc.update("INSERT INTO hospital_config (app_code, over_km) VALUES (?, '30')", appCode);
        // An organ and a config now exist, but no registration links this package view id, so a
        // different message comes back.
        assertEquals("该服务没有关联服务机构信息，请选择其他服务！",
                post("/v1/organ/getOrganList", Map.of("appCode", appCode, "viewId", "NONE" + organId)).get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void drivingRouteIsForwardedToTheMapService() {
        String key = "K" + organId;
        Map<String, Object> route = get("/v1/organ/v1/driving?from=28.2,112.9&to=28.3,113.0&key=" + key);
        assertEquals(0, route.get("status"));
        // Other tests may record direction calls too, so the call carrying this test's key is
        // picked; its query must hold from, to and key unchanged.
        assertEquals(Map.of("from", "28.2,112.9", "to", "28.3,113.0", "key", key), standinCalls("/ws/direction").stream()
                .map(c -> (Map<String, Object>) c.get("query")).filter(q -> key.equals(q.get("key"))).findFirst().orElseThrow());

        // Missing parameters give a msg instead of a route.
        assertEquals("参数不能为空", get("/v1/organ/v1/driving").get("msg"));
    }

    @Test
    void homePageTypePerChannel() {
        String channel = "CH" + organId;
        // A channel with nothing stored reads as type 2.
        assertEquals("2", get("/v1/organ/v1/getIndexTypeByChannel?channel=" + channel).get("data"));
        assertEquals("设置成功", get("/v1/organ/v1/setIndexTypeByChannel?indexType=1&channel=" + channel).get("data"));
        assertEquals("1", get("/v1/organ/v1/getIndexTypeByChannel?channel=" + channel).get("data"));
        // The type set above is kept in Redis under this key; deleting it lets later runs start
        // from the default.
        redisUtil.deleteObject("HLZH_INDEX_TYPE_" + channel);
    }
}
