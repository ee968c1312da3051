/*
 * Takes a user's addresses through add, list, detail, edit, default switching and delete. For
 * each, it checks the delivery type and road fee computed against the hospital_config row inserted
 * before each test. Delivery types are 1 for free, 2 for charged and 3 for out of range. The
 * is_default flags are read straight from user_address to confirm that setting one default clears
 * the others.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Addresses and road fees, against a travel-fee row of its own app code and an organ of the
 * doctor-user stand-in at 28.2N 112.9E: free up to 3 km, base 20 + 5 per km over 5 km, round
 * trip doubled, nothing beyond 30 km.
 */
class UserAddressTest extends ApiTestBase {

    private final int organId = ThreadLocalRandom.current().nextInt(900_000, 999_999);
    private final String appCode = "ADDR" + organId;
    /**
     * A random user id per test instance keeps address rows from other runs out of the queries
     * below.
     */
    private final long userId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);

    @BeforeEach
    void hospital() {
        standinData("organs", Map.of("organId", organId, "organName", "地址测试医院" + organId, "appCode", appCode,
                "latitude", 28.2, "longitude", 112.9));
        // A double_km of '2' is what doubles every charged fee in this class, unlike the '1' in
        // CartItemTest.
        jdbc.update("INSERT INTO hospital_config (organ_id, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " VALUES (?, ?, '20', '30', '3', '5', '5', '2')", organId, appCode);
    }

    private Map<String, Object> save(String address, double lat, int isDefault) {
        return post("/server/user-address/save/user/address", Map.of("userId", userId, "organId", organId,
                "isDefault", isDefault, "address", address, "latitude", lat, "longitude", 112.9),
                "appCode", appCode, "organId", String.valueOf(organId));
    }

    private Map<String, Object> detail(Object addrId, int organ) {
        return get("/server/user-address/select/user/address/by/id?organId=" + organ + "&addrId=" + addrId, "appCode", appCode);
    }

    private Map<String, Object> defaults() {
        // queryForObject needs exactly one row per address name, so a test may save 近 and 远 at
        // most once each.
        return Map.of("near", jdbc.queryForObject("SELECT is_default FROM user_address WHERE user_id=? AND address='近'", Integer.class, userId),
                "far", jdbc.queryForObject("SELECT is_default FROM user_address WHERE user_id=? AND address='远'", Integer.class, userId));
    }

    @Test
    @SuppressWarnings("unchecked")
    void addListGetEditSetDefaultAndDelete() {
        // 28.209 is about 1 km from the organ, inside the 3 free km.
        assertEquals("地址添加成功", save("近", 28.209, 1).get("data"));
        assertEquals("地址添加成功", save("远", 28.29, 1).get("data"));
        // Saving the second address as default cleared the first one's flag.
        assertEquals(Map.of("near", 0, "far", 1), defaults());

        String listUrl = "/server/user-address/select/user/address/by/userId?organId=" + organId + "&userId=" + userId;
        List<Map<String, Object>> list = (List<Map<String, Object>>) get(listUrl, "appCode", appCode).get("data");
        assertEquals(2, list.size());
        // The list is expected in insertion order, near before far.
        Map<String, Object> near = list.get(0), far = list.get(1);
        assertEquals("地址测试医院" + organId, near.get("organName"));
        assertEquals(List.of(1, 0.0), List.of(near.get("isDistribution"), near.get("addrPrice")));
        // 10.01 km: 20 + 6 km x 5, both ways
        assertEquals(List.of(2, 100.0), List.of(far.get("isDistribution"), far.get("addrPrice")));

        Map<String, Object> one = (Map<String, Object>) detail(far.get("id"), organId).get("data");
        assertEquals(List.of("远", 2, 100.0), List.of(one.get("address"), one.get("isDistribution"), one.get("addrPrice")));

        // moved 33 km away and made the default
        assertEquals("地址修改成功", post("/server/user-address/update/user/address", Map.of("addressId", near.get("id"),
                "userId", userId, "isDefault", 1, "latitude", 28.5, "longitude", 112.9)).get("data"));
        one = (Map<String, Object>) detail(near.get("id"), organId).get("data");
        // 28.5 is about 33 km away, past the 30 km limit, so the address is out of range (3) and
        // has no fee.
        assertEquals(List.of("近", 3, 0.0), List.of(one.get("address"), one.get("isDistribution"), one.get("addrPrice")));
        assertEquals(Map.of("near", 1, "far", 0), defaults());

        get("/server/user-address/update/user/address/isDefault?addrId=" + far.get("id") + "&userId=" + userId + "&isDefault=1");
        assertEquals(Map.of("near", 0, "far", 1), defaults());
        get("/server/user-address/update/user/address/isDefault?addrId=" + far.get("id") + "&userId=" + userId + "&isDefault=0");
        // Setting isDefault to 0 clears far, and no other address takes its place.
        assertEquals(Map.of("near", 0, "far", 0), defaults());

        assertEquals("地址删除成功", get("/server/user-address/delete/user/address?addrId=" + far.get("id")).get("data"));
        // The deleted id no longer resolves through the detail endpoint.
        assertEquals("用户地址信息不存在", detail(far.get("id"), organId).get("msg"));
        assertEquals(List.of(near.get("id")), ((List<Map<String, Object>>) get(listUrl, "appCode", appCode).get("data")).stream()
                .map(a -> a.get("id")).collect(Collectors.toList()));
    }

    @Test
    void roadFeeIsFreeChargedOrOutOfRange() {
        String url = "/server/user-address/get/distance/price?organId=" + organId + "&log=112.9&lat=";
        // 28.21 is about 1.1 km away, inside the free range, so the status is 1.
        assertEquals(Map.of("status", 1, "distancePrice", 0.0), get(url + 28.21, "appCode", appCode).get("data"));
        // 11.12 km: 20 + 7 km x 5, both ways
        assertEquals(Map.of("status", 2, "distancePrice", 110.0), get(url + 28.3, "appCode", appCode).get("data"));
        // 28.6 is about 44 km away, beyond 30 km, so the status is 3 and there is no fee.
        assertEquals(Map.of("status", 3, "distancePrice", 0.0), get(url + 28.6, "appCode", appCode).get("data"));
    }

    @Test
    void unknownOrganOrPlatformHasNoFee() {
        save("近", 28.209, 0);
        Integer id = jdbc.queryForObject("SELECT id FROM user_address WHERE user_id=?", Integer.class, userId);
        // Organ 1 has neither organ data nor config for this app code, so the detail is refused.
        Map<String, Object> answer = detail(id, 1);
        assertFalse((Boolean) answer.get("success"));
        assertEquals("未查询到平台及医院配置信息", answer.get("msg"));

        // An app code without a hospital_config row gives a different message for the fee lookup.
        answer = get("/server/user-address/get/distance/price?organId=" + organId + "&lat=28.3&log=112.9", "appCode", appCode + "X");
        assertEquals("未查询到医院配置信息", answer.get("msg"));
    }
}
