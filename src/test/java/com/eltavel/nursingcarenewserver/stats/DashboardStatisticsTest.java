/*
 * Seeds one organ's orders, appointments, nurse pool rows, product registrations, locations,
 * alarms and evaluations. It then posts the same 30-day body to each dashboard endpoint and
 * compares the data with figures traced from the seed. Orders and their order_appointment rows
 * come from StatsData.order, appointment() links an appointment back to its order, and evaluations
 * are supplied with standinData. In these expectations, status 30 orders count as completed and
 * status 20 as cancelled. All ids derive from the per-test organ and app, so other tests' rows
 * stay out.
 */
package com.eltavel.nursingcarenewserver.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The dashboard figures of /data/statistics/api, all read with one body. */
class DashboardStatisticsTest extends StatsData {

    @Test
    @SuppressWarnings("unchecked")
    void dashboardFiguresComeFromOrdersAppointmentsPoolLocationsAlarmsAndEvaluations() {
        String now = LocalDate.now() + " 10:00:00";
        String earlier = LocalDate.now().minusDays(10) + " 10:00:00";
        // A long, because organ can approach 10^9 and organ * 100 would overflow int. Nurses take
        // suffixes 11 and 12, and patients take 1 to 4.
        long nurse1 = organ * 100L + 11;
        long nurse2 = organ * 100L + 12;
        long stoma = product("造口护理");
        long picc = product("PICC维护");
        // patient 1 has two completed orders, patient 2 one, patient 3 a cancelled one, patient 4 one in use
        long patient = organ * 100L;
        long o1 = order(30, patient + 1, 65, 1, "100", stoma, now);
        long o2 = order(30, patient + 1, 65, 1, "50", picc, now);
        long o3 = order(30, patient + 2, 30, 2, "80", stoma, now);
        long o4 = order(20, patient + 3, 50, 1, "60", picc, now);
        // Ten days back: still inside the 30-day range, but not today.
        long o5 = order(10, patient + 4, 15, 2, "40", stoma, earlier);
        appointment(o1, 20, 1, nurse1);
        appointment(o2, 20, 1, nurse1);
        appointment(o3, 20, 1, nurse2);
        appointment(o4, 25, 2, nurse2);
        // The status 15 appointment of nurse 1, which the location board is expected to show.
        String inService = appointment(o5, 15, 1, nurse1);
        for (long nurse : List.of(nurse1, nurse2)) {
            jdbc.update("INSERT INTO doctor_pool(doctor_id,doctor_name,doctor_dept_name,doctor_organ_id,doctor_organ_name,app_code,deleted)"
                    + " VALUES (?,?,'护理部',?,'统计医院',?,0)", nurse, "护士" + nurse, organ, app);
        }
        // PVA is registered twice, and inspectedProjects must still read 2.
        for (String product : List.of("PVA", "PVB", "PVA")) {
            jdbc.update("INSERT INTO product_hospital_reg(organ_id,app_code,product_view_id) VALUES (?,?,?)", organ, app, product);
        }
        // Both rows get the same NOW(); the location expected below is the second row.
        jdbc.update("INSERT INTO location_record(user_id,lat,lng,address,create_time) VALUES (?,27.80,114.39,'旧位置',NOW()),(?,27.81,114.40,'新位置',NOW())",
                String.valueOf(nurse1), String.valueOf(nurse1));
        // One unhandled and one handled SOS; only the unhandled one appears in alarmRecordList.
        jdbc.update("INSERT INTO alarm_record(view_id,alarm_type,is_deleted,is_handled) VALUES (?,'SOS',0,0),(?,'SOS',0,1)", inService, inService);
        long millis = System.currentTimeMillis();
        standinData("evaluations", List.of(evaluation(nurse1, 5, millis), evaluation(nurse1, 4, millis),
                evaluation(nurse2, 3, millis), evaluation(nurse2, 1, millis)));
        Map<String, Object> body = body(LocalDate.now().minusDays(30).toString(), LocalDate.now().toString());

        // Three completed orders (o1 to o3), two distinct patients among them, 100 + 50 + 80 =
        // 230, and two pool nurses.
        assertEquals(Map.of("completedOrders", 3, "servedCustomers", 2, "totalAmount", 230.0, "certifiedManagers", 2), data(post(URL + "metricsData", body)));
        // Daily figures cover today only: o1 to o4 were created now, while o5 is ten days old.
        assertEquals(Map.of("newOrders", 4, "completedOrders", 3), data(post(URL + "daily-dynamics", body)));
        // Scores 5 and 4 are positive (2 of 4 = 50%); 3 is neutral and 1 is negative, at 25% each.
        assertEquals(Map.of("totalEvaluate", 4, "positiveRate", 50.0, "negativeRate", 25.0, "neutralRate", 25.0), data(post(URL + "review-analysis", body)));
        // Completed orders by product: stoma has o1 and o3, PICC has o2.
        assertEquals(Map.of("servedProjects", 2, "inspectedProjects", 2, "projectCounts",
                List.of(Map.of("projectName", "造口护理" + organ, "count", 2), Map.of("projectName", "PICC维护" + organ, "count", 1))),
                data(post(URL + "service-projects", body)));
        // All five orders are new in range, three were served, and o4 (status 20) was cancelled.
        assertEquals(Map.of("newTotal", 5, "servedTotal", 3, "cancelledTotal", 1), data(post(URL + "service-orders", body)));
        // Only today appears, with 3, the completed orders rather than the four created.
        assertEquals(Map.of("dailyOrders", List.of(Map.of("date", LocalDate.now().toString(), "count", 3))), data(post(URL + "order-trend", body)));

        Map<String, Object> patients = data(post(URL + "patient-statistics", body));
        // Only patients of completed orders count: patient 1 (sex 1, age 65) and patient 2 (sex 2,
        // age 30). Counting patients 3 and 4 as well would give 2 and 2.
        assertEquals(Map.of("maleCount", 1, "femaleCount", 1), patients.get("genderStatistics"));
        // Patient 1 lands in the first of four age bands and patient 2 in the third.
        assertEquals(List.of(List.of(1, 0), List.of(0, 0), List.of(0, 1), List.of(0, 0)), ((List<Map<String, Object>>) patients.get("ageGroupStatisticsList"))
                .stream().map(band -> List.of(band.get("maleCount"), band.get("femaleCount"))).collect(Collectors.toList()));

        Map<Object, Map<String, Object>> nurses = ((List<Map<String, Object>>) data(post(URL + "doctor-service-statistics", body))).stream()
                .collect(Collectors.toMap(row -> row.get("doctorName"), Function.identity()));
        Map<String, Object> first = nurses.get("护士" + nurse1);
        Map<String, Object> second = nurses.get("护士" + nurse2);
        // Nurse 1 served o1 and o2, o5's status 15 appointment is not counted as served, and the
        // ratings are 5 and 4.
        assertEquals(List.of(2, 0, 1, 1, 0), List.of(first.get("servedOrderCount"), first.get("refuseOrderCount"),
                first.get("fiveStarRating"), first.get("fourStarRating"), first.get("oneStarRating")));
        // Project names come joined by a slash in no fixed order, hence the set.
        assertEquals(Set.of("造口护理" + organ, "PICC维护" + organ), Set.of(((String) first.get("servedProjectName")).split("/")));
        // Nurse 2 served o3, o4's appointment (status 25, opinion 2) counts as a refusal, and the
        // ratings are 3 and 1.
        assertEquals(List.of(1, 1, 1, 1, "造口护理" + organ), List.of(second.get("servedOrderCount"), second.get("refuseOrderCount"),
                second.get("threeStarRating"), second.get("oneStarRating"), second.get("servedProjectName")));

        // Only o5's in-service appointment has a located nurse.
        List<Map<String, Object>> located = data(post(URL + "doctor-current-location", body));
        assertEquals(1, located.size());
        // an empty organ list sets no organ filter
        Map<String, Object> anyOrgan = new HashMap<>(body);
        anyOrgan.put("organIds", List.of());
        // app is unique to this test, so dropping the organ filter adds no rows.
        assertEquals(located, data(post(URL + "doctor-current-location", anyOrgan)));
        // The location is the second row, lng 114.40 comes back as 114.4, and one alarm is listed
        // because the handled one is left out. The key adress is spelled as the endpoint returns
        // it.
        assertEquals(List.of(inService, String.valueOf(nurse1), Map.of("lat", 27.81, "lng", 114.4, "adress", "新位置"), true, 1),
                List.of(located.get(0).get("appointmentViewId"), located.get(0).get("doctorId"), located.get(0).get("location"),
                        located.get(0).get("isAlarm"), ((List<?>) located.get(0).get("alarmRecordList")).size()));
    }

    private static final String URL = "/data/statistics/api/";

    private String appointment(long orderId, int status, int opinion, long nurse) {
        // The order id makes the view id unique. The UPDATE then points the order's
        // order_appointment row at the new appointment.
        String viewId = "ST" + orderId;
        long id = insert("INSERT INTO appointment(view_id,service_order_id,status,doctor_opinion,doctor_id,doctor_name,organ_id,app_code,deleted)"
                + " VALUES (?,?,?,?,?,?,?,?,0)", viewId, orderId, status, opinion, nurse, "护士" + nurse, organ, app);
        jdbc.update("UPDATE order_appointment SET appointment_id=? WHERE order_id=?", id, orderId);
        return viewId;
    }

    private Map<String, Object> evaluation(long nurse, int score, long millis) {
        // Ids are sent as strings and createTime in epoch millis of now, so every evaluation falls
        // inside the range.
        return Map.of("appCode", app, "servCode", "HLZH", "organId", String.valueOf(organ), "doctorId", String.valueOf(nurse),
                "doctorScore", score, "createTime", millis);
    }
}
