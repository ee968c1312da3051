/*
 * Seeds five orders for one organ and checks the /api/nursing overview, service distribution and
 * trend against them, then checks three kinds of refused request. Four orders fall in the last 30
 * days (three today, one 20 days back). The fifth is 40 days back, outside the range, so its 999
 * must show up in no figure.
 */
package com.eltavel.nursingcarenewserver.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** /api/nursing: overview, trend by day, week or month, and service distribution. */
class NursingStatisticsTest extends StatsData {

    private final LocalDate today = LocalDate.now();
    private final LocalDate earlier = today.minusDays(20);

    @Test
    void overviewTrendAndDistributionCountTheOrdersOfTheRange() {
        long stoma = product("造口护理");
        long picc = product("PICC维护");
        long patient = organ * 100L;
        order(30, patient + 1, 70, 1, "100", stoma, today + " 09:00:00");
        order(30, patient + 1, 70, 1, "50", picc, today + " 10:00:00");
        order(20, patient + 2, 40, 2, "60", stoma, today + " 11:00:00");
        order(10, patient + 3, 30, 1, "40", stoma, earlier + " 09:00:00");
        order(30, patient + 4, 30, 1, "999", stoma, today.minusDays(40) + " 09:00:00");
        Map<String, Object> body = body(today.minusDays(30).toString(), today.toString());

        // Patients 1 to 3 and four orders. The amount comes only from the status 30 orders (100 +
        // 50 = 150), and 2 of 4 completed gives 50%.
        assertEquals(Map.of("totalPatients", 3, "totalOrders", 4, "totalAmount", 150.0, "completionRate", 50.0), data(post(URL + "overview", body)));
        // Distribution counts every status in range: stoma 3 of 4 = 75%, PICC 1 of 4 = 25%.
        assertEquals(List.of(Map.of("serviceName", "造口护理" + organ, "orderCount", 3, "percentage", 75.0),
                Map.of("serviceName", "PICC维护" + organ, "orderCount", 1, "percentage", 25.0)), data(post(URL + "service-distribution", body)));

        // Only days with orders appear. The earlier order has status 10, so its amount is 0.0.
        assertEquals(Map.of("xaxisData", List.of(earlier.toString(), today.toString()), "orderCountData", List.of(1, 3), "amountData", List.of(0.0, 150.0)),
                data(post(URL + "trend", trend(body, "day"))));
        // Days 20 apart always fall in two distinct ISO weeks.
        assertEquals(List.of(week(earlier), week(today)), ((Map<?, ?>) data(post(URL + "trend", trend(body, "week")))).get("xaxisData"));
        Map<String, Object> months = data(post(URL + "trend", trend(body, "month")));
        // If both days share a month, one bucket holds all 4; otherwise the buckets hold 1 and 3.
        assertEquals(earlier.getMonth() == today.getMonth() ? List.of(4) : List.of(1, 3), months.get("orderCountData"));
    }

    @Test
    void wrongDimensionReversedDatesAndMissingFieldsAreRefused() {
        Map<String, Object> body = body(today.minusDays(30).toString(), today.toString());
        assertEquals("参数错误：不支持的统计维度：year", post(URL + "trend", trend(body, "year")).get("msg"));
        assertEquals("参数错误：开始日期不能晚于结束日期", post(URL + "overview", body(today.toString(), earlier.toString())).get("msg"));
        Map<String, Object> refused = post(URL + "service-distribution", Map.of("appCode", app));
        // A body with only appCode is refused with error code 1001.
        assertEquals(List.of(false, 1001), List.of(refused.get("success"), refused.get("errCode")));
    }

    private static final String URL = "/api/nursing/";

    private static String week(LocalDate day) {
        // ISO week-based year and a two-digit week, e.g. week 3 gives -W03.
        return String.format("%d-W%02d", day.get(IsoFields.WEEK_BASED_YEAR), day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    private Map<String, Object> trend(Map<String, Object> body, String timeType) {
        // Copies body because maps from Map.of are immutable.
        Map<String, Object> trend = new HashMap<>(body);
        trend.put("timeType", timeType);
        return trend;
    }
}
