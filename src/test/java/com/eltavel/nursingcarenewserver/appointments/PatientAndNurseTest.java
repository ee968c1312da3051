/*
 * Covers the patient and nurse sides of a visit: booking against an order's remaining visits,
 * viewing, patient cancels with their refund rules, the nurse's lists, grabbing, and accepting or
 * refusing. Orders and visits come from the shared helpers, with single columns changed by SQL
 * where a case needs it. Refunds are read per visit, and one test fires eight grabs at once to
 * show only one wins.
 */
package com.eltavel.nursingcarenewserver.appointments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/** The patient books, views and cancels visits; the nurse lists, grabs, accepts or refuses them. */
@SuppressWarnings("unchecked")
class PatientAndNurseTest extends AppointmentApi {

    @Test
    void patientBooksViewsAndCancelsWithTheRefundRules() {
        // A one-visit order: after one booking server_residue_num is 0, so a second booking is
        // refused with a message instead of a visit id.
        long orderId = order(1);
        // The id card is set on the order and must appear on the patient's view of the visit.
        jdbc.update("UPDATE orders SET patient_id_card='43010119900101123X' WHERE id=?", orderId);
        String viewId = (String) book(orderId, slot()).get("appointmentViewId");
        assertEquals(10, appointment(viewId).get("status"));
        assertEquals(0, orderOf(viewId).get("server_residue_num"));
        assertEquals("订单可使用次数已用完,请重新购买", book(orderId, slot()).get("message"));
        Map<String, Object> view = (Map<String, Object>) get(API + "/get/appointment/to/user?appointmentViewId=" + viewId).get("data");
        assertEquals(List.of(10, "宜春"), List.of(view.get("status"), view.get("address")));
        assertEquals("43010119900101123X", view.get("patientIdCard"));

        // accepted and called: 50 % back, and the order, with no visit left, is refunded
        grab(viewId, nurse1);
        get(API + "/doctor/is/communication?appointmentViewId=" + viewId + "&communicate=1");
        // The same URL is called twice: the first call cancels and refunds, the second finds the
        // visit ended and refuses without a second refund.
        String cancel = API + "/user/cancel/appointment?appCode=" + app + "&appointmentViewId=" + viewId;
        assertEquals("订单取消成功", get(cancel).get("data"));
        assertEquals(List.of(25, 40), List.of(appointment(viewId).get("status"), orderOf(viewId).get("status")));
        assertEquals(List.of(60.0), refunds(viewId));
        assertEquals("预约服务已终止,无法取消", get(cancel).get("data"));

        // A visit no nurse has taken is refunded in full, 120.0.
        String notTaken = booked(1, slot());
        get(API + "/user/cancel/appointment?appCode=" + app + "&appointmentViewId=" + notTaken);
        assertEquals(List.of(120.0), refunds(notTaken));

        // a visit of a two-visit order is not cancelled by the patient, and says so
        String ofTwo = booked(2, slot());
        // The refusal comes in data, not msg, and neither the status nor the refunds change.
        assertEquals("该预约单无法取消", get(API + "/user/cancel/appointment?appCode=" + app + "&appointmentViewId=" + ofTwo).get("data"));
        assertEquals(List.of(10, List.of()), List.of(appointment(ofTwo).get("status"), refunds(ofTwo)));
    }

    @Test
    void nurseListsGrabbableAndOwnVisitsWithHistory() {
        // Two visits of one order at the same time: earlier is served first so it later appears as
        // this patient's history.
        long orderId = order(2);
        String time = slot();
        String earlier = (String) book(orderId, time).get("appointmentViewId");
        String viewId = (String) book(orderId, time).get("appointmentViewId");
        String organ = String.valueOf(organId);
        // vo is mutable so the same body serves every nurse list below, with only the changed keys
        // replaced.
        Map<String, Object> vo = new HashMap<>(Map.of("organId", organId, "doctorId", nurse1, "longitude", 114.39, "latitude", 27.80,
                "pageIndex", 1, "pageSize", 100));
        List<Map<String, Object>> grabbable = (List<Map<String, Object>>) post(API + "/app/appointmentCompetitionList", vo, "organId", organ).get("data");
        // The distance is reported for the nurse's coordinates in vo; the 0.01 tolerance absorbs
        // rounding.
        assertEquals(1.48, (Double) grabbable.stream().filter(a -> viewId.equals(a.get("appointmentViewId"))).findFirst().orElseThrow()
                .get("distance"), 0.01);
        // nurse 2 serves only another package, whose visit is older: the pool is applied before paging
        long other = order(1);
        String otherVisit = (String) book(other, slot()).get("appointmentViewId");
        // The pool row stores the new product's view id, tying nurse2 to this product alone.
        jdbc.update("INSERT INTO product (view_id, name, app_code) VALUES (?, '换药', ?)", "PQ" + organId, app);
        jdbc.update("UPDATE orders SET product_id=(SELECT id FROM product WHERE view_id=?) WHERE id=?", "PQ" + organId, other);
        jdbc.update("INSERT INTO product_doctor_pool (product_id, doctor_id) VALUES (?, ?)", "PQ" + organId, nurse2);
        jdbc.update("UPDATE appointment SET create_time=NOW() - INTERVAL 1 HOUR WHERE view_id=?", otherVisit);
        vo.putAll(Map.of("doctorId", nurse2, "pageSize", 1));
        assertEquals(List.of(otherVisit), ((List<Map<String, Object>>) post(API + "/app/appointmentCompetitionList", vo, "organId", organ)
                .get("data")).stream().map(a -> a.get("appointmentViewId")).toList());
        // Restored to 100 so the later lists see every visit of the day.
        vo.put("pageSize", 100);

        grab(earlier, nurse1);
        grab(viewId, nurse1);
        start(earlier);
        end(earlier);
        vo.put("doctorId", nurse1);
        // time.substring(0, 10) is the yyyy-MM-dd date of the slot, and substring(0, 7) below is
        // its year-month, so the lists look at the day both visits share.
        vo.put("appointmentTime", time.substring(0, 10));
        Map<String, Object> server = (Map<String, Object>) post(API + "/app/appointmentServerList", vo, "organId", organ).get("data");
        assertEquals(2, ((List<?>) server.get("appointmentServerListDtoList")).size());
        // With one visit finished and one booked on that day, appointmentServerNum is 1 and
        // appointmentAuditNum 0.
        assertEquals(List.of(1, 0), List.of(server.get("appointmentServerNum"), server.get("appointmentAuditNum")));
        assertEquals(List.of(time.substring(0, 10)), post(API + "/app/appointmentServerDate", Map.of("doctorId", "" + nurse1,
                "appCode", app, "organId", organId, "appointmentYearMonth", time.substring(0, 7)), "organId", organ).get("data"));
        vo.put("appointmentStatus", List.of(10));
        // Filtering on status 10 drops the finished visit and leaves only viewId.
        List<Map<String, Object>> toServe = (List<Map<String, Object>>) post(API + "/app/appointmentConditionList", vo, "organId", organ).get("data");
        assertEquals(List.of(viewId), toServe.stream().map(a -> a.get("appointmentViewId")).toList());

        Map<String, Object> detail = (Map<String, Object>) post(API + "/app/appointmentDetail", Map.of("viewId", viewId)).get("data");
        assertEquals(List.of(Map.of("name", "纱布", "quantity", 2)), detail.get("appointmentDetailMaterialList"));
        // The detail of viewId lists the same patient's earlier visit first in its history.
        assertEquals(earlier, ((List<Map<String, Object>>) detail.get("patientHistoryNursingDtoList")).get(0).get("appointmentViewId"));
        Map<String, Object> history = (Map<String, Object>) post(API + "/app/patientHistoryNursing", Map.of("appointmentViewId", earlier)).get("data");
        assertEquals(List.of(20, "完成", "护理包"), List.of(history.get("appointmentStatus"), history.get("appointmentNursingSummary"),
                history.get("materialName")));
    }

    @Test
    void nurseGrabsOnceAndAcceptsOrRefuses() throws Exception {
        String viewId = booked(1, slot());
        // The first grab wins; the second nurse is told the visit is taken, and doctor_id with
        // doctor_opinion 1 record nurse1.
        assertEquals("抢单成功", grab(viewId, nurse1));
        assertEquals("订单已被抢,请选择其他订单抢单", grab(viewId, nurse2));
        assertEquals(List.of(nurse1, 1), List.of(appointment(viewId).get("doctor_id"), appointment(viewId).get("doctor_opinion")));
        // ReceiveOrderEvent: the patient is told by SMS who took the visit
        await(() -> calls("/sms/send", "phone=139" + organId) == 1);
        assertEquals(1, calls("/sms/send", "name=护士" + nurse1));

        // A refusal is sent as doctorOpinion 0 but stored as 2; it notifies the managers through a
        // goeasy push and frees the visit, so nurse2 can grab it.
        assertEquals("操作成功", post(API + "/doctor/rob/doctorUpdateOpinion",
                Map.of("appointmentViewId", viewId, "doctorOpinion", 0, "doctorOpinionReason", "时间冲突")).get("data"));
        assertEquals(2, appointment(viewId).get("doctor_opinion"));
        assertEquals(1, calls("/push/goeasy", "userId=MGR" + organId));
        assertEquals("抢单成功", grab(viewId, nurse2));
        String raced = booked(1, slot());
        int won = 0;
        // Eight threads grab the same visit at once; counting the success answers shows the grab
        // is exclusive, since a count above 1 would mean the visit was taken twice.
        for (Future<Object> answer : Executors.newFixedThreadPool(8).invokeAll(Collections.nCopies(8, () -> grab(raced, nurse1)))) {
            won += "抢单成功".equals(answer.get()) ? 1 : 0;
        }
        assertEquals(1, won);
        // An opinion value outside those handled is rejected with a message in data.
        assertEquals("请检查医生操作类型", post(API + "/doctor/rob/doctorUpdateOpinion", Map.of("appointmentViewId", viewId, "doctorOpinion", 5)).get("data"));
    }
}
