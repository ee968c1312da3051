/*
 * Calls two developer endpoints through rest. The first turns a distance and an organ's
 * hospital_config into a delivery type and fee. The second sends SMS, whose recorded bodies are
 * checked by phone, template and parameters.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The developer endpoints of /api/v1/test.
 */
class TestEndpointsTest extends ApiTestBase {

    private final int organId = ThreadLocalRandom.current().nextInt(900_000, 999_999);

    @Test
    void distanceGivesTheDeliveryTypeAndFeeOfTheOrgansSettings() {
        jdbc.update("INSERT INTO hospital_config (organ_id, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " VALUES (?, ?, '20', '30', '3', '5', '5', '1')", organId, "TEST" + organId);
        // 12000 is taken as 12 km, which is within over_km 30, so the type is 2. 12 less bill_km 5
        // leaves 7 km, giving 20 + 7 x 5 = 55, not doubled because double_km is 1.
        assertEquals(List.of(2, 55), rest.getForObject("/api/v1/test/testDistance?distance=12000&organId=" + organId, List.class));
    }

    @Test
    @SuppressWarnings("unchecked")
    void smsSendsGoToTheSmsService() {
        String phone = "1361" + organId;
        // The {p} template variable is filled with phone, so the two sends go to phone followed by
        // 1 and phone followed by 2.
        rest.getForObject("/api/v1/test/testSmsSend?phone={p}1&appCode=YCHLPT&name=患者甲", String.class, phone);
        rest.getForObject("/api/v1/test/testSmsSend2?phone={p}2&appCode=YCHLPT&name=患者乙", String.class, phone);
        // Filtering on the phone prefix keeps only this run's sends; the expected list assumes
        // they are recorded in call order.
        List<Map<String, Object>> sms = standinCalls("/sms/send").stream().map(c -> (Map<String, Object>) c.get("body"))
                .filter(b -> String.valueOf(b.get("phone")).startsWith(phone)).collect(Collectors.toList());
        assertEquals(List.of(List.of(phone + "1", "SMS_NEW_ORDER", Map.of("name", "患者甲")), List.of(phone + "2", "SMS_ADMIN_YC", Map.of("name", "患者乙"))),
                sms.stream().map(b -> List.of(b.get("phone"), b.get("templateCode"), b.get("params"))).collect(Collectors.toList()));
    }
}
