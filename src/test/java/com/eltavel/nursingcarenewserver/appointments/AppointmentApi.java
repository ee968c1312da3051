/*
 * Shared fixture and helpers for the appointment API tests. fixture registers each test's organ,
 * merchant, users, push configs and managers with the server at STANDIN. It then inserts merchant
 * config, material package and item, product, subitem, doctor pool and address rows, and order()
 * adds paid orders for that product. The helpers take a visit through book, grab by a nurse, start
 * and end. They read the results back from the database and from the requests STANDIN recorded.
 */
package com.eltavel.nursingcarenewserver.appointments;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Every test has its own organ, app code, merchant, product, two nurses, manager and patient, in the
 * database and in the stand-in. Orders are inserted paid (as the pay callback leaves them, with their
 * pay bill) at 120.00; visits are booked on them through user/save/appointment.
 */
@SuppressWarnings("unchecked")
abstract class AppointmentApi extends ApiTestBase {

    protected static final String API = "/api/v1/appointment";

    /**
     * A random organ per test instance, from 700000 to 799998 because the upper bound is
     * exclusive, keeps each test's rows and STANDIN data apart in the shared database. app, the
     * nurse ids and every view id are derived from it.
     */
    protected final int organId = ThreadLocalRandom.current().nextInt(700_000, 799_999);
    protected final String app = "APT" + organId;
    /**
     * For example, organId 712345 gives nurse1 7123451 and nurse2 7123452.
     */
    protected final long nurse1 = organId * 10L + 1;
    protected final long nurse2 = organId * 10L + 2;
    private long productId;
    private long subitemId;
    private long addressId;

    @Autowired
    protected RabbitTemplate rabbitTemplate;

    @BeforeEach
    void fixture() {
        standinData("organs", Map.of("organId", organId, "organName", "医院", "appCode", app, "latitude", 27.80, "longitude", 114.39));
        standinData("merchants", Map.of("merchantSeq", "MCH" + organId, "applyId", "AP", "applyKey", "key", "appCode", app, "organId", organId));
        // nurse1 registers an IOS device and nurse2 an ANDROID one, so pushes to each nurse can be
        // told apart by device number.
        standinData("users", List.of(Map.of("userId", "UP" + organId, "userType", 0, "appCode", app, "wxOpenid", "op" + organId),
                Map.of("userId", "UN" + nurse1, "userType", 1, "doctorId", "" + nurse1, "deviceType", "IOS", "deviceNumber", "ios" + nurse1),
                Map.of("userId", "UN" + nurse2, "userType", 1, "doctorId", "" + nurse2, "deviceType", "ANDROID", "deviceNumber", "and" + nurse2)));
        standinData("pushConfigs", List.of(Map.of("appCode", app, "type", "youmengPush", "clientCode", List.of(
                        Map.of("clientCode", "UMI", "deviceType", "IOS", "userType", "doctor"),
                        Map.of("clientCode", "UMA", "deviceType", "Android", "userType", "doctor"))),
                Map.of("appCode", app, "type", "ali", "clientCode", Map.of("clientCode", "SMS", "signCode", Map.of("patientCode", "患者端")))));
        standinData("managers", Map.of("appCode", app, "userIds", List.of("MGR" + organId)));
        jdbc.update("INSERT INTO service_merchant_config (organ_id, status, merchant_seq, app_code, apply_key) VALUES (?, 1, ?, ?, 'key')",
                organId, "MCH" + organId, app);
        jdbc.update("INSERT INTO material_package (view_id, name) VALUES (?, '护理包')", "MP" + organId);
        // The package id is read back because material_item and product_subitem refer to it, which
        // is why these inserts run in this order.
        long packageId = id("SELECT id FROM material_package WHERE view_id=?", "MP" + organId);
        jdbc.update("INSERT INTO material_item (material_package_id, name, quantity) VALUES (?, '纱布', 2)", packageId);
        jdbc.update("INSERT INTO product (view_id, name, app_code) VALUES (?, ?, ?)", "PR" + organId, "PICC" + organId, app);
        productId = id("SELECT id FROM product WHERE view_id=?", "PR" + organId);
        jdbc.update("INSERT INTO product_subitem (view_id, product_id, material_id, material_name, useful_life, service_price, price)"
                + " VALUES (?, ?, ?, '耗材', 30, 80.00, 100.00)", "PS" + organId, productId, packageId);
        subitemId = id("SELECT id FROM product_subitem WHERE view_id=?", "PS" + organId);
        // Only nurse1 is in the product's doctor pool, and the pool's product_id holds the
        // product's view id, not its numeric id.
        jdbc.update("INSERT INTO product_doctor_pool (product_id, doctor_id) VALUES (?, ?)", "PR" + organId, nurse1);
        jdbc.update("INSERT INTO user_address (view_id, address, latitude, longitude) VALUES (?, '宜春', 27.81, 114.40)", "UA" + organId);
        addressId = id("SELECT id FROM user_address WHERE view_id=?", "UA" + organId);
    }

    /** A paid order (in use) with the given number of services; its id. */
    protected long order(int services) {
        // A random suffix below 100000 is appended to the organ, so several orders in one test get
        // different view ids.
        String viewId = "OR" + organId + ThreadLocalRandom.current().nextInt(100_000);
        // Total and residue service counts both start at services, the price is 120.00 with a road
        // price of 20.00, and nothing has been refunded yet.
        jdbc.update("INSERT INTO orders (view_id, status, user_id, product_id, product_subitem_id, quantity, patient_id, patient_name,"
                + " patient_phone, patient_age, patient_sex, user_address_id, organ_id, app_code, price, road_price, refund_price,"
                + " server_total_num, server_residue_num) VALUES (?, 10, ?, ?, ?, ?, ?, ?, ?, 60, 1, ?, ?, ?, 120.00, 20.00, 0, ?, ?)",
                viewId, "UP" + organId, productId, subitemId, services, organId, "患者" + organId, "139" + organId, addressId, organId, app,
                services, services);
        // The pay bill's out_trade_no is the order view id, which refunds() later matches against
        // the gateway's outTradeNo.
        jdbc.update("INSERT INTO service_pay_bill (status, apply_code, out_trade_no, order_amount) VALUES (1, ?, ?, 120.00)", "MCH" + organId, viewId);
        return id("SELECT id FROM orders WHERE view_id=?", viewId);
    }

    protected Map<String, Object> book(long orderId, String time) {
        // Booking takes the order's numeric id as serviceOrderId. The returned data holds the
        // appointmentViewId that booked() extracts.
        return (Map<String, Object>) post(API + "/user/save/appointment", Map.of("serviceOrderId", orderId, "appointmentTime", time)).get("data");
    }

    protected String booked(int services, String time) {
        return (String) book(order(services), time).get("appointmentViewId");
    }

    /** A slot on a random day of next year, so pushes that name it are this test's own. */
    protected String slot() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        int hour = r.nextInt(8, 18);
        // Days 1 to 28 exist in every month, and hours 8 to 17 keep the end hour at 18 or below.
        // For example, hour 9 and minute 5 give a slot ending in "09:05-10:00".
        return String.format("%d-%02d-%02d %02d:%02d-%02d:00", java.time.Year.now().getValue() + 1, r.nextInt(1, 13), r.nextInt(1, 29),
                hour, r.nextInt(60), hour + 1);
    }

    /** The visit and the nurse "护士{doctorId}" for a grab or an assignment. */
    protected Map<String, Object> nurse(String viewId, long doctorId) {
        return Map.of("appointmentViewId", viewId, "doctorId", doctorId, "doctorName", "护士" + doctorId, "doctorOrganId", organId,
                "doctorOrganName", "医院", "doctorDeptId", 11, "doctorDeptName", "护理部", "profession", "护师");
    }

    protected Object grab(String viewId, long doctorId) {
        return post(API + "/doctor/rob/appointment", nurse(viewId, doctorId)).get("data");
    }

    protected Object start(String viewId) {
        return get(API + "/app/appointmentBeginServer?appointmentViewId=" + viewId).get("data");
    }

    /** A visit grabbed by nurse 1 and in service. */
    protected String inService(int services) {
        // The grab uses nurse1, the only nurse in the product's doctor pool.
        String viewId = booked(services, slot());
        grab(viewId, nurse1);
        start(viewId);
        return viewId;
    }

    protected Object end(String viewId) {
        // Sends fixed before and after images and a summary, with the summary image left empty.
        return post(API + "/app/appointmentEndServer", Map.of("appointmentViewId", viewId, "archivesBefore", "b.jpg",
                "archivesAfter", "a.jpg", "nursingSummary", "完成", "nursingSummaryImg", "")).get("data");
    }

    protected Map<String, Object> appointment(String viewId) {
        return jdbc.queryForMap("SELECT * FROM appointment WHERE view_id=?", viewId);
    }

    protected Map<String, Object> orderOf(String viewId) {
        // Joins on service_order_id, the numeric order id that the booking stored on the
        // appointment.
        return jdbc.queryForMap("SELECT o.* FROM orders o JOIN appointment a ON a.service_order_id=o.id WHERE a.view_id=?", viewId);
    }

    protected Object column(String sql, Object... args) {
        return jdbc.queryForObject(sql, Object.class, args);
    }

    protected Long id(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /** The stand-in calls on the path whose body contains the text. */
    protected long calls(String path, String text) {
        // String.valueOf turns a missing body into "null", so the filter never throws, and only
        // calls whose body contains text are counted.
        return standinCalls(path).stream().filter(c -> String.valueOf(c.get("body")).contains(text)).count();
    }

    /** The amounts the pay gateway was asked to refund on the order of the visit. */
    protected List<Object> refunds(String viewId) {
        Object orderViewId = orderOf(viewId).get("view_id");
        // Each recorded body is read as a map, and only refunds whose outTradeNo equals the
        // order's view id are kept, in the order they were recorded.
        return standinCalls("/trade/refund").stream().map(c -> (Map<String, Object>) c.get("body"))
                .filter(b -> orderViewId.equals(b.get("outTradeNo"))).map(b -> b.get("refundAmount")).toList();
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 100 ms intervals, about 10 s, and stops early once done is
        // true. The final assert checks once more, so a success on the last check still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean(), "not reached in 10 s");
    }
}
