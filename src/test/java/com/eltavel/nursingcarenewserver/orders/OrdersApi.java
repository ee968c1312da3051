/*
 * Shared base of the order tests. Before each test it registers an organ, merchant, nurse, push
 * config, manager and user through standinData. It then inserts the matching travel-fee, merchant,
 * material, manager-pool and address rows, plus two products. Helpers place and pay orders, sign
 * gateway messages, read rows and filter the outbound calls returned by standinCalls. Every
 * identifier derives from one random organId, so tests sharing the database keep apart as long as
 * their numbers differ.
 */
package com.eltavel.nursingcarenewserver.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.util.DigestUtils;

/**
 * Every test has its own organ, app code, merchant, products, nurse, manager and address (database
 * and stand-in). Product A costs 100.00 (service fee 40.00), B 60.00 (30.00); the address lies
 * 10.01 km from the organ: road fee 20 + 6 km x 5 = 50.00.
 */
abstract class OrdersApi extends ApiTestBase {

    /**
     * Drawn from 600000 to 699998, since nextInt excludes the upper bound; the fields below are
     * prefixes plus this number.
     */
    protected final int organId = ThreadLocalRandom.current().nextInt(600_000, 699_999);
    protected final String app = "ORD" + organId;
    protected final String userId = "OU" + organId;
    protected final String applyId = "APPLY" + organId;
    /**
     * One key serves the merchant row, the merchants data and signed, so callbacks built by signed
     * verify.
     */
    protected final String key = "key-" + organId;
    protected final String nursePhone = "138" + organId;
    protected long[] a;
    protected long[] b;
    protected int addressId;

    @BeforeEach
    void fixture() {
        standinData("organs", Map.of("organId", organId, "organName", "订单医院", "appCode", app, "latitude", 28.2, "longitude", 112.9));
        standinData("merchants", Map.of("merchantSeq", "MCH" + organId, "applyId", applyId, "applyKey", key));
        // The nurse's id is organId and the starting balance is 10, which AccountTest adds into
        // the balance it expects.
        standinData("doctors", Map.of("id", organId, "name", "订单护士", "contactMobile", nursePhone, "balance", 10));
        standinData("pushConfigs", Map.of("appCode", app, "type", "ali", "clientCode", Map.of("clientCode", "SMS", "signCode", Map.of())));
        standinData("managers", Map.of("appCode", app, "userIds", List.of("MGR" + organId)));
        standinData("users", Map.of("userId", userId, "userType", 0, "wxOpenid", "openid" + organId));
        // Travel-fee settings for the organ; with the address at latitude 28.29 against the
        // organ's 28.2, they give the road fee stated above.
        jdbc.update("INSERT INTO hospital_config (organ_id, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " VALUES (?, ?, '20', '30', '3', '5', '5', '1')", organId, app);
        jdbc.update("INSERT INTO service_merchant_config (organ_id, status, merchant_seq, app_code, apply_id, apply_key) VALUES (?, 1, ?, ?, ?, ?)",
                organId, "MCH" + organId, app, applyId, key);
        // Keyed by organId, which product sets as every subitem's material_id, so each item lists
        // 纱布 with quantity 2.
        jdbc.update("INSERT INTO material_item (material_package_id, name, quantity) VALUES (?, '纱布', 2)", organId);
        jdbc.update("INSERT INTO manager_pool (phone, organ_id, app_code, deleted) VALUES (?, ?, ?, 0)", "137" + organId, organId, app);
        // The address's view_id is the userId, which is how its numeric id is found next.
        jdbc.update("INSERT INTO user_address (view_id, address, custom_address, latitude, longitude) VALUES (?, '长沙', '1栋', 28.29, 112.9)", userId);
        addressId = id("SELECT id FROM user_address WHERE view_id=?", userId).intValue();
        a = product("A", "换药", "100.00", "40.00");
        b = product("B", "导尿", "60.00", "30.00");
    }

    /** A product with one subitem and this test's nurse in its pool: {productId, subitemId}. */
    protected long[] product(String code, String name, String price, String servicePrice) {
        // View ids combine the code and organId, so each code can be used once per test.
        jdbc.update("INSERT INTO product (view_id, name, app_code, organ_id) VALUES (?, ?, ?, ?)", "P" + code + organId, name + organId, app, organId);
        long productId = id("SELECT id FROM product WHERE view_id=?", "P" + code + organId);
        jdbc.update("INSERT INTO product_subitem (view_id, product_id, material_id, specification_value_name, useful_life, service_price, price)"
                + " VALUES (?, ?, ?, '1次', 30, ?, ?)", "S" + code + organId, productId, organId, servicePrice, price);
        // The pool row names the product by its view id and the nurse by organId.
        jdbc.update("INSERT INTO product_doctor_pool (product_id, doctor_id, app_code) VALUES (?, ?, ?)", "P" + code + organId, organId, app);
        return new long[]{productId, id("SELECT id FROM product_subitem WHERE view_id=?", "S" + code + organId)};
    }

    /** Places an order of the given {productId, subitemId} items, each booked at the time given. */
    protected Map<String, Object> placeOrder(String patient, String time, long[]... items) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (long[] item : items) {
            // Every item gets the same time and a remark built from its subitem id, which the
            // detail test reads back.
            products.add(Map.of("productId", item[0], "productSubitemId", item[1], "appointmentTime", time, "remark", "备注" + item[1]));
        }
        // Map.of takes at most ten pairs, so the remaining fields are added with putAll.
        Map<String, Object> order = new HashMap<>(Map.of("userId", userId, "patientId", organId, "patientName", patient + organId,
                "patientPhone", "139" + organId, "patientAge", 66, "patientRelation", 1, "patientIdCard", "430102196001011234",
                "patientCartNo", "CARD", "userAddressId", addressId, "organId", organId));
        order.putAll(Map.of("department", "内科", "saveOrderProductVoList", products, "saveSickDataVo", Map.of("commonSick", "高血压")));
        // appCode and organId travel as headers.
        return post("/api/v1/order/save/order", order, "appCode", app, "organId", String.valueOf(organId));
    }

    protected String order(String patient, String time, long[]... items) {
        // Returns the new order's view id, failing unless the code is "1".
        return ok(placeOrder(patient, time, items));
    }

    /** The pay platform's callback, signed with the merchant key; paid on a day of 2031-03 of this organ. */
    protected Map<String, Object> payNotify(String outTradeNo, String amount) {
        // The day is 2031-03-0 followed by organId % 9 + 1, always a single digit from 1 to 9.
        return post("/api/v1/pay/callback/payNotify", signed(Map.of("outTradeNo", outTradeNo, "applyId", applyId, "payChannel", "WX",
                "payTime", "2031-03-0" + (organId % 9 + 1) + " 10:00:00", "totalAmount", new BigDecimal(amount), "dealTradeNo", "D" + outTradeNo)));
    }

    protected String paidOrder(String patient, String time, String amount, long[]... items) {
        String viewId = order(patient, time, items);
        assertEquals("SUCCESS", payNotify(viewId, amount).get("data"));
        return viewId;
    }

    /** The gateway's rule: non-empty fields but sign, sorted, k=v&...&key=applyKey, MD5 upper case. */
    protected Map<String, Object> signed(Map<String, Object> fields) {
        // TreeMap sorts the keys and each pair ends in &, then key= and the merchant key are
        // appended; {b=2, a=1} signs "a=1&b=2&key=key-600000". Any field changed after signing
        // breaks the match.
        String text = new TreeMap<>(fields).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue() + "&").collect(Collectors.joining());
        Map<String, Object> result = new HashMap<>(fields);
        result.put("sign", DigestUtils.md5DigestAsHex((text + "key=" + key).getBytes(StandardCharsets.UTF_8)).toUpperCase());
        return result;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T ok(Map<String, Object> response) {
        // Returns data only when the code is the string "1"; otherwise the failure message shows
        // the whole response.
        assertEquals("1", response.get("code"), String.valueOf(response));
        return (T) response.get("data");
    }

    protected static void refused(Map<String, Object> response, String msg) {
        assertEquals(msg, response.get("msg"), String.valueOf(response));
    }

    protected Long id(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    protected Map<String, Object> orderRow(String viewId) {
        return jdbc.queryForMap("SELECT * FROM orders WHERE view_id=?", viewId);
    }

    protected Object status(String viewId) {
        return orderRow(viewId).get("status");
    }

    protected List<Map<String, Object>> appointments(String viewId) {
        return jdbc.queryForList("SELECT a.* FROM appointment a JOIN orders o ON o.id=a.service_order_id WHERE o.view_id=? ORDER BY a.id", viewId);
    }

    /** Bodies of the stand-in's calls on the path whose field has the value. */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> calls(String path, String field, Object value) {
        // Both sides go through String.valueOf, so an int value matches a body field sent as a
        // string or a long.
        return standinCalls(path).stream().map(c -> (Map<String, Object>) c.get("body"))
                .filter(body -> String.valueOf(value).equals(String.valueOf(body.get(field)))).collect(Collectors.toList());
    }

    /** The amount field of the last such call. */
    protected double sent(String path, String field, Object value, String amount) {
        List<Map<String, Object>> found = calls(path, field, value);
        // Uses the last matching call, so repeated calls report the newest; fails with an index
        // error when none match.
        return ((Number) found.get(found.size() - 1).get(amount)).doubleValue();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks every 200 ms for up to 20 seconds and fails once the deadline has passed.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(200)) {
            assertTrue(System.currentTimeMillis() < end, "condition not reached in time");
        }
    }

    protected static BigDecimal money(Object value) {
        // Goes through the string form and then setScale(2) without rounding. Both 210 and 210.0
        // become 210.00, so equals, which also compares scale, can match database amounts; a value
        // needing more than two decimals throws.
        return new BigDecimal(String.valueOf(value)).setScale(2);
    }
}
