/*
 * Runs the delayed-message consumers and the scheduled jobs against visits built with the helpers
 * of AppointmentApi, then checks database rows and recorded outgoing calls. Each Rabbit message
 * carries the visit view id and a nurse id joined by "&&&&", with a small delay as the last
 * argument, so every check polls with await until the consumer has acted. The scheduler methods
 * are called directly, after SQL updates age the rows past the job's cut-off.
 */
package com.eltavel.nursingcarenewserver.appointments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.eltavel.nursingcarenewserver.service.impl.ScheduledService;
import com.eltavel.nursingcarenewserver.utils.RabbitUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The delayed messages, sent through RabbitUtils with short delays, and the scheduled jobs, called as the scheduler calls them. */
@SuppressWarnings("unchecked")
class BackgroundJobsTest extends AppointmentApi {

    /**
     * Injected so the test runs the jobs itself instead of waiting for their schedule.
     */
    @Autowired
    private ScheduledService scheduledService;

    @Test
    void notServicedMessageRefundsAndCancelsOnlyAnUnservedVisit() throws Exception {
        // One three-visit order lets three bookings share it: one left waiting, one served to the
        // end, and one whose message names the other nurse.
        long orderId = order(3);
        String waiting = (String) book(orderId, slot()).get("appointmentViewId");
        String served = (String) book(orderId, slot()).get("appointmentViewId");
        String reassigned = (String) book(orderId, slot()).get("appointmentViewId");
        grab(waiting, nurse1);
        grab(served, nurse1);
        grab(reassigned, nurse1);
        start(served);
        end(served);
        RabbitUtils.doctorNotService(rabbitTemplate, served + "&&&&" + nurse1, 1);
        // a message for the nurse the visit had before changes nothing
        RabbitUtils.doctorNotService(rabbitTemplate, reassigned + "&&&&" + nurse2, 1);
        // Sent with the longer delay of 2, so that by the time this visit is cancelled the two
        // delay-1 messages have had their turn; the checks on the other visits then show those
        // messages did nothing.
        RabbitUtils.doctorNotService(rabbitTemplate, waiting + "&&&&" + nurse1, 2);
        await(() -> Integer.valueOf(25).equals(appointment(waiting).get("status")));
        assertEquals("护士接单超时未服务自动取消", appointment(waiting).get("status_describe"));
        // The served visit stays finished (20) and the visit whose message named nurse2 stays
        // booked (10); only the waiting visit is refunded, with the full 120.0.
        assertEquals(List.of(20, 10), List.of(appointment(served).get("status"), appointment(reassigned).get("status")));
        assertEquals(List.of(120.0), refunds(waiting));
    }

    @Test
    void notBackPushesTheNurseAndReturnVisitNoticeReachesThePatient() throws Exception {
        // The not-back message must name the visit's nurse; exactly one iOS push quoting the
        // visit's appointment time is expected, so await polls until the count is 1.
        String viewId = inService(1);
        Object time = appointment(viewId).get("appointment_time");
        RabbitUtils.doctorNotBack(rabbitTemplate, viewId + "&&&&" + nurse1, 1);
        await(() -> calls("/push/ios", "您的" + time + "的护理服务单，已超出服务时段1小时未结束") == 1);

        end(viewId);
        Object orderViewId = orderOf(viewId).get("view_id");
        // The return-visit notice is keyed by the order's view id, not the visit's, and reaches
        // the patient as a mini-program push whose page path ends with that id and whose openId is
        // built from organId.
        RabbitUtils.returnVisitNotify(rabbitTemplate, (String) orderViewId, 1);
        await(() -> calls("/push/program", "page=pages/order/detail" + orderViewId) == 1);
        assertEquals(1, calls("/push/program", "openId=op" + organId));
    }

    @Test
    void defaultRatingAfterSevenDaysAndOverdueOrders() {
        String viewId = inService(1);
        end(viewId);
        // server_end_time is held as a formatted string, so the update writes it with DATE_FORMAT;
        // ten days back puts the visit past the default-rating threshold.
        jdbc.update("UPDATE appointment SET server_end_time=DATE_FORMAT(NOW() - INTERVAL 10 DAY, '%Y-%m-%d %H:%i:%s') WHERE view_id=?", viewId);
        scheduledService.patientDefaultCommentScheduler();
        assertEquals(1, appointment(viewId).get("comment_flag"));
        // The job posts lists of evaluations; flattening every recorded body and keeping this
        // visit's entries must leave exactly one default score of 5.
        assertEquals(List.of(5), standinCalls("/basedata/api/evaluation/saveEvaluationMsg").stream()
                .flatMap(c -> ((List<Map<String, Object>>) c.get("body")).stream())
                .filter(e -> viewId.equals(e.get("admId"))).map(e -> e.get("doctorScore")).toList());

        long expired = order(2);
        long fresh = order(2);
        // Only one order is aged by 31 days, so the job must choose by age: expired becomes 50
        // with no visits left, while fresh keeps status 10.
        jdbc.update("UPDATE orders SET create_time=NOW() - INTERVAL 31 DAY WHERE id=?", expired);
        scheduledService.overdueOrders();
        assertEquals(Map.of("status", 50, "server_residue_num", 0), jdbc.queryForMap("SELECT status, server_residue_num FROM orders WHERE id=?", expired));
        assertEquals(10, column("SELECT status FROM orders WHERE id=?", fresh));
    }

    @Test
    void twoHoursBeforePushThroughTheTestTrigger() {
        LocalDateTime now = LocalDateTime.now();
        // The slot runs from two to three hours ahead, so from 21:00 on its end hour would pass 23
        // and leave today; the test is skipped then rather than failing.
        assumeTrue(now.getHour() < 21, "the slot must still be today");
        // The minute comes from the clock's nanoseconds modulo 60, so runs book different starts;
        // at 14:05 with nano 123456789 this gives "16:09" and a slot ending "17:00".
        String start = String.format("%02d:%02d", now.getHour() + 2, now.getNano() % 60);
        grab(booked(1, String.format("%s %s-%02d:00", now.toLocalDate(), start, now.getHour() + 3)), nurse1);
        // The trigger endpoint runs the two-hours-before push at once and answers "fe"; the push
        // must reach nurse1's iOS token and quote the start time.
        assertEquals("fe", get(API + "/doctor/not/audit/testttttt").get("data"));
        assertEquals(1, standinCalls("/push/ios").stream().map(c -> String.valueOf(c.get("body")))
                .filter(b -> b.contains("您今天" + start + "有一笔护理预约单待服务") && b.contains("deviceTokens=ios" + nurse1)).count());
    }
}
