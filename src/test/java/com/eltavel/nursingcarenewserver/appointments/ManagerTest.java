/*
 * Exercises the manager endpoints across a visit's life: listing and auditing visits that wait for
 * review, assigning and reassigning nurses, cancelling, ruling on nurse refund requests, and
 * reading anomalous events and the command centre. Visits awaiting audit are written straight into
 * appointment with status 5, while other visits come from the shared booking helpers. Redis locks
 * are taken by hand to show that a refused cancel or refund leaves another holder's lock in place.
 * Results are checked through response fields, database columns, recorded pushes and refund
 * amounts.
 */
package com.eltavel.nursingcarenewserver.appointments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltavel.nursingcarenewserver.utils.RabbitUtils;
import com.eltavel.nursingcarenewserver.utils.RedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The manager lists, audits, assigns, cancels and rules on refunds; anomalous events, command centre. */
@SuppressWarnings("unchecked")
class ManagerTest extends AppointmentApi {

    /**
     * Used to take and read back the same lock keys that the cancel and refund endpoints use.
     */
    @Autowired
    private RedisUtil redisUtil;

    /** A visit pending audit, as the pay callback creates the first visit of an order. */
    private String pending(long orderId) {
        // The prefix, the organ id and the last five digits of System.nanoTime keep ids apart
        // between calls; organ 7 with a nanoTime ending 01234 gives "DSH71234", since the leading
        // zero is lost.
        String viewId = "DSH" + organId + System.nanoTime() % 100_000;
        // Status 5 with doctor_opinion 0 puts the visit where the audit endpoints expect it, with
        // no nurse yet.
        jdbc.update("INSERT INTO appointment (view_id, service_order_id, appointment_time, status, doctor_opinion, organ_id, app_code)"
                + " VALUES (?, ?, ?, 5, 0, ?, ?)", viewId, orderId, slot(), organId, app);
        return viewId;
    }

    @Test
    void managerListsAuditsAndAssignsNurses() throws Exception {
        String viewId = pending(order(1));
        // The search matches the patient name built from organId and status 5 keeps only visits
        // awaiting audit, so the first row must be the visit just inserted.
        Map<String, Object> page = (Map<String, Object>) post(API + "/getListAppointment", Map.of("search", "患者" + organId,
                "organIds", "" + organId, "appointmentStatus", 5, "pageIndex", 1, "pageSize", 10), "appCode", app).get("data");
        Map<String, Object> listed = ((List<Map<String, Object>>) page.get("content")).get(0);
        assertEquals(List.of(viewId, "PICC" + organId), List.of(listed.get("appointmentViewId"), listed.get("productName")));
        assertEquals(27.8, ((Map<String, Object>) ((Map<String, Object>) get(API + "/detailAppointment?appointmentViewId=" + viewId)
                .get("data")).get("detailAppointmentOrderDto")).get("latitude"));

        // Passing the audit moves the visit to 10 and still writes the reason to
        // cancel_reason.audit_reason, although nothing is cancelled.
        assertEquals("订单审核通过完成", post(API + "/manage/audit/appointment", Map.of("appointmentViewId", viewId, "reason", "齐全")).get("data"));
        assertEquals(10, appointment(viewId).get("status"));
        assertEquals("齐全", column("SELECT audit_reason FROM cancel_reason WHERE appointment_id=?", viewId));

        // Assigning twice is allowed while no nurse has accepted: doctor_opinion stays 0, nurse1
        // gets its assignment and the reassignment notice on iOS, and nurse2 gets its assignment
        // on Android.
        for (long nurse : new long[] {nurse1, nurse2}) {
            assertEquals("分配成功", post(API + "/manage/distribution/nurse", nurse(viewId, nurse)).get("data"));
        }
        assertEquals(0, appointment(viewId).get("doctor_opinion"));
        assertEquals(2, calls("/push/ios", "deviceTokens=ios" + nurse1));
        assertEquals(1, calls("/push/ios", "重新分配给护士" + nurse2));
        assertEquals(1, calls("/push/android", "deviceTokens=and" + nurse2));
        // the not-operated message (3600 s in the job) tells the managers the nurse has not answered
        RabbitUtils.doctorNotOperation(rabbitTemplate, viewId + "&&&&" + nurse2, 1);
        await(() -> calls("/push/goeasy", "护士" + nurse2 + "护士超过1小时未处理") == 1);

        // Once nurse2 accepts with opinion 1 and the visit has started, a further assignment is
        // refused.
        assertEquals("操作成功", post(API + "/doctor/rob/doctorUpdateOpinion", Map.of("appointmentViewId", viewId, "doctorOpinion", 1)).get("data"));
        assertEquals(1, appointment(viewId).get("doctor_opinion"));
        start(viewId);
        assertEquals("订单无法被分配", post(API + "/manage/distribution/nurse", nurse(viewId, nurse1)).get("data"));
    }

    @Test
    void auditFailuresAndCancelsRefund() {
        String viewId = pending(order(1));
        // Failing the audit of an order's only visit cancels it (25), refunds the full 120.0 and
        // sets the order to 40; the nurse cancel path then reports the visit as already cancelled.
        post(API + "/manage/not/audit/appointment", Map.of("appointmentViewId", viewId, "reason", "护士不足", "appCode", app));
        assertEquals(List.of(25, 40), List.of(appointment(viewId).get("status"), orderOf(viewId).get("status")));
        assertEquals(List.of(120.0), refunds(viewId));
        assertEquals("该预约单已取消", post(API + "/doctor/cancel/appointment", Map.of("appointmentViewId", viewId)).get("data"));

        // With two visits on one order, failing one still sets the order to 40 and its remaining
        // count to 0, while the passed visit stays booked at 10.
        long orderId = order(2);
        String passed = pending(orderId);
        String failed = pending(orderId);
        assertEquals("订单审核通过完成", get(API + "/doctor/audit/appointment?appointmentViewId=" + passed).get("data"));
        assertEquals("订单审核不通过", get(API + "/doctor/not/audit/appointment?appCode=" + app + "&appointmentViewId=" + failed).get("data"));
        assertEquals(List.of(10, 25), List.of(appointment(passed).get("status"), appointment(failed).get("status")));
        assertEquals(List.of(40, 0), List.of(orderOf(failed).get("status"), orderOf(failed).get("server_residue_num")));

        String booked = booked(1, slot());
        // a cancel refused while another holds the lock leaves that lock in place
        String lock = "doctorCancelAppointment:" + booked;
        // The lock holds "locked" for 60 seconds; the endpoint must fail to take it and must not
        // remove it, which the read-back after the call shows.
        redisUtil.tryLock(lock, "locked", 60L);
        assertEquals("取消预约失败,请联系管理员", post(API + "/doctor/cancel/appointment", Map.of("appointmentViewId", booked)).get("msg"));
        assertEquals("locked", redisUtil.getCacheObject(lock));
        redisUtil.unlock(lock);
        assertEquals("取消预约成功", post(API + "/doctor/cancel/appointment", Map.of("appointmentViewId", booked, "reason", "请假")).get("data"));
        // A nurse cancel with a reason is stored as type 5, unlike the type 4 written by an
        // evaluation refund.
        assertEquals(5, column("SELECT type FROM cancel_reason WHERE appointment_id=?", booked));
    }

    @Test
    void nurseAsksForRefundAndManagerRules() {
        String viewId = inService(1);
        Map<String, Object> ask = Map.of("orderViewId", viewId, "refundReason", "患者拒绝", "appCode", app);
        // The request moves the in-service visit to 35; a refusal with isPass "2" returns it to 15
        // so service can go on.
        assertEquals(true, post(API + "/nurse/apply/refund", ask).get("data"));
        assertEquals(35, appointment(viewId).get("status"));
        assertEquals("审核不通过", post(API + "/manage/audit/refund", audit(viewId, "2", 10)).get("data"));
        assertEquals(15, appointment(viewId).get("status"));

        // Asked again so the visit is back at 35 before the approval path.
        post(API + "/nurse/apply/refund", ask);
        String lock = "auditAppointRefund:" + viewId;
        redisUtil.tryLock(lock, "locked", 60L);
        assertEquals("取消预约失败", post(API + "/manage/audit/refund", audit(viewId, "1", 70)).get("msg"));
        assertEquals("locked", redisUtil.getCacheObject(lock));
        redisUtil.unlock(lock);
        // 150 exceeds what the visit can refund and is refused without changing state; 70 then
        // passes, cancels the visit (25) and gives a single refund of 70.
        assertEquals("退款金额不可大于可退金额", post(API + "/manage/audit/refund", audit(viewId, "1", 150)).get("msg"));
        assertEquals("审核成功", post(API + "/manage/audit/refund", audit(viewId, "1", 70)).get("data"));
        assertEquals(25, appointment(viewId).get("status"));
        assertEquals(List.of(70), refunds(viewId));
        // A second ruling on a visit already cancelled is refused with a message.
        assertEquals("该订单已取消", post(API + "/manage/audit/refund", audit(viewId, "1", 10)).get("msg"));
    }

    /**
     * isPass "1" approves and "2" refuses; every ruling sends the same reason and the appCode.
     */
    private Map<String, Object> audit(String viewId, String isPass, int price) {
        return Map.of("appointmentViewId", viewId, "isPass", isPass, "refundReason", "部分退款", "refundPrice", price, "appCode", app);
    }

    @Test
    void anomalousEventsAndCommandCentre() {
        String viewId = inService(1);
        String xid = "EV" + organId;
        // Saving returns the caller's xId, which then serves as the lookup key; an unknown xId
        // yields an error message rather than empty data.
        assertEquals(xid, post(API + "/managerOrder/saveAnomalousEvent", Map.of("admId", viewId, "xId", xid)).get("data"));
        assertEquals(viewId, ((Map<String, Object>) post(API + "/managerOrder/getAnomalousById", Map.of("xId", xid)).get("data")).get("admId"));
        assertEquals("异常事件不存在", post(API + "/managerOrder/getAnomalousById", Map.of("xId", xid + "0")).get("msg"));

        String quiet = inService(1);
        // The alarm row exists only for viewId, so commandType 15 lists both in-service visits
        // while 99 narrows to the alarmed one.
        jdbc.update("INSERT INTO alarm_record (view_id, alarm_type) VALUES (?, 'SOS')", viewId);
        // user_id is written as a string, hence "" + nurse1; the detail takes the nurse's location
        // from this row.
        jdbc.update("INSERT INTO location_record (user_id, lat, lng, address) VALUES (?, 27.8, 114.39, '宜阳大道')", "" + nurse1);
        Map<String, Object> filter = new HashMap<>(Map.of("organIds", List.of("" + organId), "commandType", "15"));
        List<Map<String, Object>> all = (List<Map<String, Object>>) post(API + "/manager/getCommandCenterOrderList", filter, "appCode", app).get("data");
        assertEquals(Set.of(viewId, quiet), all.stream().map(o -> o.get("appointmentViewId")).collect(Collectors.toSet()));
        filter.put("commandType", "99");
        List<Map<String, Object>> alarmed = (List<Map<String, Object>>) post(API + "/manager/getCommandCenterOrderList", filter, "appCode", app).get("data");
        assertEquals(List.of(viewId), alarmed.stream().map(o -> o.get("appointmentViewId")).toList());

        Map<String, Object> detail = (Map<String, Object>) get(API + "/manager/getCommandCenterOrderDetail?appointmentViewId=" + viewId).get("data");
        assertEquals(List.of(1, 1), List.of(((List<?>) detail.get("alarmRecordList")).size(), ((List<?>) detail.get("anomalousList")).size()));
        // The response names the address field adress, so the lookup uses that key.
        assertEquals("宜阳大道", ((Map<String, Object>) detail.get("location")).get("adress"));
    }
}
