/*
 * Before each test, builds a chain of rows for one random organ: a product, an order for it, an
 * appointment in status 15 with a doctor id, the order-appointment link, two manager phones, and
 * sick data keyed by the order's view id. The tests then report that doctor's positions and read
 * them back through the track, latest, command-centre and statistics endpoints. They also raise
 * alarms and wait for the SMS that reach the managers, close alarms through AlarmRecordService,
 * and read the appointment's sick data.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.ApiTestBase;
import com.eltavel.nursingcarenewserver.service.AlarmRecordService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A nurse (doctor id) on an appointment in service (status 15) of an organ with two managers:
 * her location, her alarms and the appointment's sick data.
 */
class NurseOnServiceTest extends ApiTestBase {

    private final int organId = ThreadLocalRandom.current().nextInt(900_000, 999_999);
    /**
     * Derived from the organ id, so it differs per test instance; the location endpoints take it
     * as a string.
     */
    private final long doctorId = 7_000_000L + organId;
    private final String viewId = "APT" + organId;
    /**
     * Two 11-digit phones that differ only in the last digit and are already in ascending order,
     * which the sorted comparison in the SMS test relies on.
     */
    private final List<String> managerPhones = List.of("1371" + organId + "1", "1371" + organId + "2");

    @Autowired
    private AlarmRecordService alarmRecordService;

    @BeforeEach
    void appointmentInService() {
        jdbc.update("INSERT INTO product (name, organ_id) VALUES (?, ?)", "居家护理" + organId, organId);
        Long productId = jdbc.queryForObject("SELECT id FROM product WHERE organ_id=?", Long.class, organId);
        jdbc.update("INSERT INTO orders (view_id, product_id, organ_id) VALUES (?, ?, ?)", "ORD" + organId, productId, organId);
        Long orderId = jdbc.queryForObject("SELECT id FROM orders WHERE view_id=?", Long.class, "ORD" + organId);
        jdbc.update("INSERT INTO appointment (view_id, service_order_id, status, doctor_id, doctor_name, organ_id, app_code)"
                + " VALUES (?, ?, 15, ?, '护士甲', ?, 'HLZH')", viewId, orderId, doctorId, organId);
        Long appointmentId = jdbc.queryForObject("SELECT id FROM appointment WHERE view_id=?", Long.class, viewId);
        jdbc.update("INSERT INTO order_appointment (order_id, appointment_id, product_id) VALUES (?, ?, ?)", orderId, appointmentId, productId);
        managerPhones.forEach(phone -> jdbc.update("INSERT INTO manager_pool (phone, organ_id, app_code) VALUES (?, ?, 'HLZH')", phone, organId));
        // sick_data.order_id holds the order's view id, not its numeric id, and the sick-data
        // endpoint returns it as orderId.
        jdbc.update("INSERT INTO sick_data (order_id, common_sick_flag, common_sick, examination_flag, examination)"
                + " VALUES (?, 1, '高血压', 0, NULL)", "ORD" + organId);
    }

    private void report(int i) {
        // Report i sits at latitude 28 + i/100, so report 22 is at 28.22 and report 5 at 28.05.
        post("/location/report", Map.of("userId", String.valueOf(doctorId), "lat", 28.0 + i / 100.0, "lng", 112.9, "address", "地点" + i));
    }

    @Test
    @SuppressWarnings("unchecked")
    void reportTrackAndLatest() {
        IntStream.rangeClosed(1, 22).forEach(this::report);
        List<Map<String, Object>> track = (List<Map<String, Object>>) get("/location/track/" + doctorId).get("data");
        // Of the 22 reports, the track keeps only the latest 20, newest first: addresses 22 down
        // to 3.
        assertEquals(IntStream.iterate(22, i -> i - 1).limit(20).mapToObj(i -> "地点" + i).collect(Collectors.toList()),
                track.stream().map(t -> t.get("address")).collect(Collectors.toList()));
        // The latest position is a map of lat, lng and a key spelled adress; an id with no reports
        // gives null data.
        assertEquals(Map.of("lat", 28.22, "lng", 112.9, "adress", "地点22"), get("/location/last/" + doctorId).get("data"));
        assertNull(get("/location/last/nobody" + organId).get("data"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void commandCentreAndStatisticsReadTheReportedLocationByDoctorId() {
        report(5);
        Map<String, Object> where = Map.of("lat", 28.05, "lng", 112.9, "adress", "地点5");
        List<Map<String, Object>> centre = (List<Map<String, Object>>) post("/api/v1/appointment/manager/getCommandCenterOrderList",
                Map.of("organIds", List.of(String.valueOf(organId)), "commandType", "1"), "appCode", "HLZH").get("data");
        // Both endpoints find the nurse's position by the appointment's doctor id, so the position
        // reported under that id shows on the organ's first order row.
        assertEquals(where, centre.get(0).get("location"));
        List<Map<String, Object>> statistics = (List<Map<String, Object>>) post("/data/statistics/api/doctor-current-location",
                Map.of("appCode", "HLZH", "organIds", List.of(String.valueOf(organId)))).get("data");
        assertEquals(where, statistics.get(0).get("location"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void alarmIsStoredUnhandledAndEveryManagerGetsAnSms() throws InterruptedException {
        Map<String, Object> alarm = Map.of("viewId", viewId, "alarmType", "1", "alarmLevel", "2", "latitude", 28.2, "longitude", 112.9,
                "alarmPerson", "护士甲", "alarmPhone", "13800000999");
        assertEquals(true, post("/alarmRecord/add", alarm).get("data"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM alarm_record WHERE view_id=?", viewId);
        // A fresh alarm is stored as not handled, with both timestamps filled.
        assertEquals(0, row.get("is_handled"));
        assertTrue(row.get("create_time") != null && row.get("update_time") != null);

        List<Map<String, Object>> sms = List.of();
        // The SMS may arrive after the add returns, so this polls every 100 ms for at most 50
        // rounds (about 5 s) until two bodies addressed to the managers appear; recorded calls to
        // other phones are filtered out.
        for (int i = 0; i < 50 && sms.size() < 2; i++) {
            Thread.sleep(100);
            sms = standinCalls("/sms/send").stream().map(c -> (Map<String, Object>) c.get("body"))
                    .filter(b -> managerPhones.contains(b.get("phone"))).collect(Collectors.toList());
        }
        // Sorting the received phones makes the check independent of send order.
        assertEquals(managerPhones, sms.stream().map(b -> b.get("phone")).sorted().collect(Collectors.toList()));
        // The message carries the appointment's doctor name and the name of the product inserted
        // in setup.
        assertEquals(Map.of("name", "护士甲", "product_name", "居家护理" + organId), sms.get(0).get("params"));
        assertEquals("护理照护医生端", sms.get(0).get("signCode"));
    }

    @Test
    void endingTheServiceHandlesItsAlarms() {
        // Two alarms share the appointment view id, so the batch update must mark both.
        post("/alarmRecord/add", Map.of("viewId", viewId, "alarmType", "1"));
        post("/alarmRecord/add", Map.of("viewId", viewId, "alarmType", "2"));
        // as AppointmentServiceImpl.doctorEndAppointment calls it
        alarmRecordService.updateBatchIsHandledByViewId(viewId, "订单结束自动处理报警");
        assertEquals(List.of(Map.of("is_handled", 1, "handle_result", "订单结束自动处理报警"), Map.of("is_handled", 1, "handle_result", "订单结束自动处理报警")),
                jdbc.queryForList("SELECT is_handled, handle_result FROM alarm_record WHERE view_id=? AND handle_time IS NOT NULL", viewId));
    }

    @Test
    @SuppressWarnings("unchecked")
    void sickDataOfTheAppointment() {
        Map<String, Object> sick = (Map<String, Object>) get("/api/v1/sick-data/getByAppointmentId?appointmentViewId=" + viewId).get("data");
        assertEquals(List.of("ORD" + organId, 1, "高血压", 0),
                List.of(sick.get("orderId"), sick.get("commonSickFlag"), sick.get("commonSick"), sick.get("examinationFlag")));
        // An unknown appointment view id yields null data, not an error.
        assertNull(get("/api/v1/sick-data/getByAppointmentId?appointmentViewId=NONE" + organId).get("data"));
    }
}
