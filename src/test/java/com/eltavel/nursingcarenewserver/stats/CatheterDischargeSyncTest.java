/*
 * Drives the catheter-discharge sync by calling the scheduler bean's hourlyTask and
 * compensationTask directly, with records supplied through standinData. It checks the results in
 * three places: the catheter_discharge table through jdbc, the calls counted with standinCalls,
 * and Redis keys, read both directly and through the monitor endpoints. Every test tags its data
 * with the random run string, so rows, phones and item ids left by other runs fall outside the
 * filters. A window is one hour long and is known by its start time, which is how fetches() tells
 * calls apart and how queued() picks queue entries. The lock and the queue live in Redis and
 * outlast a run, so they are deleted before each test.
 */
package com.eltavel.nursingcarenewserver.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.ApiTestBase;
import com.eltavel.nursingcarenewserver.service.impl.CatheterDischargeScheduleServiceImpl;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;

/**
 * The catheter-discharge follow-up sync (run as the scheduler runs it), its compensation queue and the monitor.
 * Far-past windows are random hours nobody else uses; the hourly run always reads the previous whole hour.
 */
class CatheterDischargeSyncTest extends ApiTestBase {

    /**
     * Formats the query parameters and also the startTime that fetches() compares against, so both
     * depend on this one pattern.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String FETCH = "/yichun-hisfront/hospitalization/getCatheterDischarge";
    private static final String MONITOR = "/api/catheter-discharge/monitor";
    /**
     * The Redis list the compensation task reads. Its entries begin with the window start in
     * LocalDateTime.toString form followed by a bar, as queued() and the locked test expect.
     */
    private static final String QUEUE = "compensation:queue:timeranges";

    @Autowired
    private CatheterDischargeScheduleServiceImpl schedule;

    @Autowired
    private StringRedisTemplate redis;

    /**
     * Eight zero-padded digits, e.g. 42 becomes 00000042. After a three-digit prefix it makes an
     * 11-digit phone, and it also sits inside item ids (NR + run + item) and patient ids, so LIKE
     * 'NR' + run + '%' finds only this test's rows.
     */
    private final String run = String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));

    /** A run stopped in the middle of a compensation leaves its global lock and queue in Redis. */
    @BeforeEach
    void leftovers() {
        // Deleting keys that do not exist does no harm, so this runs before every test whether or
        // not a run was cut short.
        redis.delete(List.of("task:schedule:lock:catheter_discharge", QUEUE));
    }

    @Test
    void hourlySyncStoresRecordsWithCardsAndSendsOneSmsPerPhone() {
        // The current hour truncated to :00. The hourly run reads the hour before it, so the
        // discharges placed 50 to 10 minutes before end all fall inside that window.
        LocalDateTime end = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        String phone1 = "138" + run;
        String phone2 = "137" + run;
        // two discharges of one patient and one of a relative share phone1; a record without an id card gets no card
        patient("A", phone1);
        patient("B", phone2);
        patient("C", phone1);
        // Item 5 has an empty who, so idCard gives an empty string and no patient is registered
        // for it. The expected ids below stop at item 4.
        standinData("catheterDischarges", List.of(discharge("A", 1, end.minusMinutes(50)), discharge("A", 2, end.minusMinutes(40)),
                discharge("B", 3, end.minusMinutes(30)), discharge("C", 4, end.minusMinutes(20)), discharge("", 5, end.minusMinutes(10))));

        schedule.hourlyTask();
        // a later quarter-hour tick reads the same hour again: each record stays stored and texted once
        schedule.hourlyTask();

        List<Map<String, Object>> rows = jdbc.queryForList("SELECT nurs_rec_item_id, card_id, tel, push_msg_status FROM catheter_discharge"
                + " WHERE nurs_rec_item_id LIKE ? ORDER BY nurs_rec_item_id", "NR" + run + "%");
        // Items 1 to 4 in id order, limited by the run prefix, and each appears once even though
        // the sync ran twice.
        assertEquals(List.of("NR" + run + "1", "NR" + run + "2", "NR" + run + "3", "NR" + run + "4"),
                rows.stream().map(row -> row.get("nurs_rec_item_id")).collect(Collectors.toList()));
        // Patients A, A, B and C map to phone1, phone1, phone2 and phone1.
        assertEquals(List.of(phone1, phone1, phone2, phone1), rows.stream().map(row -> row.get("tel")).collect(Collectors.toList()));
        assertTrue(rows.stream().allMatch(row -> ((String) row.get("card_id")).startsWith("NC") && Integer.valueOf(1).equals(row.get("push_msg_status"))));
        // Rows 0 and 1 both belong to patient A, so both discharges must carry the same card.
        assertEquals(rows.get(0).get("card_id"), rows.get(1).get("card_id"));
        // phone1 has three stored records and the window was run twice, yet it receives exactly
        // one SMS; phone2 also receives one.
        assertEquals(List.of(1, 1), List.of(sms(phone1), sms(phone2)));

        // The task id is hourly_ plus the window end formatted to the hour, e.g. an end of 14:00
        // gives an id ending in 14.
        Map<String, Object> task = get(MONITOR + "/task/hourly_" + end.format(DateTimeFormatter.ofPattern("yyyyMMddHH")));
        assertEquals("SUCCESS", ((Map<?, ?>) task.get("status")).get("status"));
        assertEquals("SUCCESS", ((Map<?, ?>) get(MONITOR + "/status").get("currentTaskStatus")).get("status"));
        // The finished run must have released its lock on the window [end - 1h, end).
        assertEquals(false, get(MONITOR + "/lock/timerange?startTime=" + end.minusHours(1).format(TIME) + "&endTime=" + end.format(TIME)).get("locked"));
    }

    @Test
    void compensationRetriesAFailedWindowThriceRunsAGoodOneOnceAndAnEmptyOneOnce() {
        // Three consecutive hours in the far past, so only this test's records and triggers touch
        // them.
        LocalDateTime failing = farPastHour();
        LocalDateTime good = failing.plusHours(1);
        LocalDateTime empty = failing.plusHours(2);
        String phone = "136" + run;
        patient("D", phone);
        // The failing hour holds only item 6, whose record has an empty id card. The good hour
        // holds item 7 of patient D, and the empty hour holds nothing.
        standinData("catheterDischarges", List.of(discharge("", 6, failing.plusMinutes(30)), discharge("D", 7, good.plusMinutes(30))));
        for (LocalDateTime start : List.of(failing, good, empty)) {
            assertEquals(true, trigger(start).get("success"));
        }

        schedule.compensationTask();

        // The failing window is fetched three times, the other two once each, and afterwards none
        // of the three is left in the queue.
        assertEquals(List.of(3, 1, 1), List.of(fetches(failing), fetches(good), fetches(empty)));
        assertEquals(List.of(), queued(failing, good, empty));
        // Only item 7 is stored and marked pushed for D's phone.
        assertEquals(List.of("NR" + run + "7"), jdbc.queryForList("SELECT nurs_rec_item_id FROM catheter_discharge WHERE tel=? AND push_msg_status=1",
                String.class, phone));
        assertEquals(1, sms(phone));
    }

    @Test
    void aHeldWindowLockSkipsTheHourlyRunAndDefersCompensation() {
        LocalDateTime end = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        LocalDateTime past = farPastHour();
        // Lock keys for the window just before end and for the far-past window, both set to a
        // value the task did not write.
        List<String> locks = List.of(lockKey(end.minusHours(1)), lockKey(past));
        locks.forEach(key -> redis.opsForValue().set(key, "someone-else"));
        // The finally block deletes the locks even when an assertion fails, so they cannot skip or
        // defer work in later tests.
        try {
            assertEquals("LOCKED", get(MONITOR + "/lock/timerange?startTime=" + past.format(TIME) + "&endTime=" + past.plusHours(1).format(TIME)).get("status"));
            // Fetches of that hour may already exist from the hourly test, so the count is taken
            // first and must not grow.
            int hourlyFetches = fetches(end.minusHours(1));
            schedule.hourlyTask();
            assertEquals(hourlyFetches, fetches(end.minusHours(1)));

            trigger(past);
            // Compensation finds the lock held. It makes no fetch, puts the entry back on the
            // queue ending in |1, and leaves the other holder's value in place.
            schedule.compensationTask();
            assertEquals(0, fetches(past));
            assertEquals(List.of(past + "|" + past.plusHours(1) + "|1"), queued(past));
            assertEquals("someone-else", redis.opsForValue().get(locks.get(1)));
        } finally {
            redis.delete(locks);
        }
        // Once the locks are gone, the deferred entry runs: one fetch, and the queue is empty
        // afterwards.
        schedule.compensationTask();
        assertEquals(1, fetches(past));
        assertEquals(List.of(), queued(past));
    }

    @Test
    void monitorRefusesBadTimesAndManagesQueueAndTaskStatus() {
        // An ISO-style start and a non-time end give an error whose text starts with the shown
        // prefix.
        assertTrue(((String) get(MONITOR + "/lock/timerange?startTime=2024-05-01T09:00&endTime=x").get("error")).startsWith("检查时间段锁状态失败"));
        Map<String, Object> refused = post(MONITOR + "/compensation/trigger?startTime=bad&endTime=2024-05-01 10:00:00", null);
        assertEquals(false, refused.get("success"));

        trigger(farPastHour());
        // At least one entry, namely the one just triggered.
        assertTrue(((Number) get(MONITOR + "/compensation/queue").get("queueSize")).intValue() >= 1);
        assertEquals(true, post(MONITOR + "/compensation/queue/clear", null).get("success"));
        // After the clear, the queue reports size 0 and EMPTY, and the health check reports UP
        // with a HEALTHY queue.
        assertEquals(Map.of("queueSize", 0, "status", "EMPTY"), pick(get(MONITOR + "/compensation/queue"), "queueSize", "status"));
        assertEquals(Map.of("status", "UP", "compensationQueue", "HEALTHY"), pick(get(MONITOR + "/health"), "status", "compensationQueue"));

        String taskId = "hourly_test" + run;
        // Writes straight into the status hash, so the monitor reads a task that never ran. The
        // run suffix keeps the key to this test.
        redis.opsForHash().put("task:execution:status:" + taskId, "status", "FAILED");
        assertEquals(Map.of("exists", true, "status", Map.of("status", "FAILED")), pick(get(MONITOR + "/task/" + taskId), "exists", "status"));
        // DELETE reports that the hash existed and removes it, so the next read gives exists
        // false.
        assertEquals(true, call(HttpMethod.DELETE, MONITOR + "/task/" + taskId, null).get("existed"));
        assertEquals(false, get(MONITOR + "/task/" + taskId).get("exists"));
    }

    private void patient(String who, String phone) {
        // Registers patient P + run + who under the same idCard value that this who's discharges
        // carry.
        standinData("patients", Map.of("patientId", "P" + run + who, "patientName", "患者" + who, "credNo", idCard(who), "tel", phone));
    }

    private String idCard(String who) {
        // Appends the character code of who's first letter, e.g. A gives 65. An empty who gives an
        // empty card, which is how the tests build a record without an id card.
        return who.isEmpty() ? "" : "3609021990" + run + (int) who.charAt(0);
    }

    private Map<String, Object> discharge(String who, int item, LocalDateTime time) {
        // recordTime and dischargeTime are both time in TIME format. The map is a HashMap so that
        // the nurse entry can be added after it is built.
        Map<String, Object> record = new HashMap<>(Map.of("patientName", "患者" + who, "idCard", idCard(who), "nursRecItemId", "NR" + run + item,
                "recordTime", time.format(TIME), "dischargeTime", time.format(TIME), "catheterName", "导尿管", "inHospNo", "ZY" + run + item));
        record.put("nurse", "李护士");
        return record;
    }

    private LocalDateTime farPastHour() {
        // One of 150,000 whole hours after a fixed midnight (about 17 years), so repeated runs
        // seldom pick the same hour.
        return LocalDateTime.of(2001, 1, 1, 0, 0).plusHours(ThreadLocalRandom.current().nextInt(150_000));
    }

    private Map<String, Object> trigger(LocalDateTime start) {
        // Queues the one-hour window that begins at start.
        return post(MONITOR + "/compensation/trigger?startTime=" + start.format(TIME) + "&endTime=" + start.plusHours(1).format(TIME), null);
    }

    private int fetches(LocalDateTime start) {
        // A call's window is read from body.body.startTime. A recorded call lacking that nesting
        // makes the lambda throw instead of being skipped.
        return (int) standinCalls(FETCH).stream().filter(call -> start.format(TIME).equals(((Map<?, ?>) ((Map<?, ?>) call.get("body")).get("body")).get("startTime"))).count();
    }

    private int sms(String phone) {
        // Counts the SMS pushes whose body.body.receiveUser equals the phone.
        return (int) standinCalls("/yichun-hisfront/sms/push").stream().filter(call -> phone.equals(((Map<?, ?>) ((Map<?, ?>) call.get("body")).get("body")).get("receiveUser"))).count();
    }

    private List<String> queued(LocalDateTime... starts) {
        // Matches entries by their start in LocalDateTime.toString form plus a bar, which differs
        // from TIME. For example, a start at 09:00 matches entries containing T09:00|.
        return redis.opsForList().range(QUEUE, 0, -1).stream()
                .filter(entry -> List.of(starts).stream().anyMatch(start -> entry.startsWith(start + "|"))).collect(Collectors.toList());
    }

    private String lockKey(LocalDateTime start) {
        // Minute-precision start and end stamps joined by an underscore, e.g. 09:00 to 10:00 gives
        // keys ending in 0900 and then 1000. This must equal the key the task locks.
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
        return "task:timerange:lock:" + start.format(minute) + "_" + start.plusHours(1).format(minute);
    }

    private Map<String, Object> pick(Map<String, Object> map, String... keys) {
        // Collectors.toMap throws on a null value, so a key missing from the response makes pick
        // fail rather than compare as absent.
        return List.of(keys).stream().collect(Collectors.toMap(key -> key, map::get));
    }
}
