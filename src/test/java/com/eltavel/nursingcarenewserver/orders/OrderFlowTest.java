/*
 * Walks orders through their life over the HTTP API, calling queue helpers and scheduled service
 * methods directly where a job would fire. The tests cover placing and pricing, payment and its
 * signed callback, refunds by admin, patient and gateway, cancellation, list and detail views, the
 * Excel export in two layouts, and the timeout jobs. Each test builds orders with the OrdersApi
 * helpers. It then checks the orders, appointment, bill and reason tables and the recorded
 * outbound trade, SMS and push calls. The order statuses asserted are 5 after placing, 10 after
 * paying, 20 after cancelling, 30 when finished and 40 after a full refund.
 */
package com.eltavel.nursingcarenewserver.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.service.impl.OrderServiceImpl;
import com.eltavel.nursingcarenewserver.utils.RabbitUtils;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/** Place, pay, refund, cancel, list, export and the scheduled timeouts of orders. */
@SuppressWarnings("unchecked")
class OrderFlowTest extends OrdersApi {

    /**
     * Booking slot for every order except those of the timeout test, which needs a slot only hours
     * ahead.
     */
    private static final String LATER = "2030-06-01 09:00-10:00";

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private OrderServiceImpl orderService;

    @Test
    void placedOrderIsPricedAndCancelledWhenStillUnpaidAfterTheDelay() throws Exception {
        // A plus B gives a package of 100 + 60 = 160, a road fee of 50 and a price of 210;
        // mdt_flag is 1 for this two-product order.
        String unpaid = order("甲", LATER, a, b);
        Map<String, Object> row = orderRow(unpaid);
        assertEquals(List.of(5, 1, money(160), money(50), money(210)), List.of(row.get("status"), row.get("mdt_flag"),
                row.get("package_price"), row.get("road_price"), row.get("price")));
        // One order_appointment row per item, in the order the items were sent.
        assertEquals(List.of(a[1], b[1]), jdbc.queryForList("SELECT product_subitem_id FROM order_appointment WHERE order_id=? ORDER BY id",
                Long.class, row.get("id")));
        assertEquals(1, id("SELECT COUNT(*) FROM sick_data WHERE order_id=? AND common_sick='高血压'", unpaid));
        // A repeated item is priced each time: 100 + 100 + 60 = 260.
        assertEquals(money(260), orderRow(order("丁", LATER, a, a, b)).get("package_price"));

        String paid = paidOrder("乙", LATER, "150.00", a);
        // Queues the unpaid-timeout check with argument 1 for both orders. Only the unpaid one
        // moves to 20; the paid one keeps 10.
        RabbitUtils.newOrderToPay(rabbitTemplate, paid, 1);
        RabbitUtils.newOrderToPay(rabbitTemplate, unpaid, 1);
        // Polls, because the queued message is handled asynchronously.
        await(() -> Integer.valueOf(20).equals(status(unpaid)));
        assertEquals(10, status(paid));

        // Latitude 29.2 is a full degree from the organ's 28.2, which puts the address out of
        // range, so placing is refused.
        jdbc.update("UPDATE user_address SET latitude=29.2 WHERE id=?", addressId);
        refused(placeOrder("丙", LATER, a), "地址超出配送距离,请重新选择");
    }

    @Test
    void paymentIsCreatedCachedAndItsCallbackPutsTheOrderInUse() throws Exception {
        String viewId = order("甲", LATER, a, b);
        Map<String, Object> pay = Map.of("orderViewId", viewId, "appCode", app, "organId", organId, "payChannel", "WX", "payType", "XCX");
        Map<String, Object> params = ok(post("/api/v1/pay/pricePay", pay, "organId", "0"));
        // A second pricePay returns the same parameters and the gateway still sees one
        // create-order, so the trade is reused.
        assertEquals(params, ok(post("/api/v1/pay/pricePay", pay, "organId", "0")));
        List<Map<String, Object>> created = calls("/trade/create-order", "outTradeNo", viewId);
        // The gateway order carries the 210.0 price and a service code made of the app code plus
        // _HLZH.
        assertEquals(List.of(1, 210.0, app + "_HLZH"), List.of(created.size(), ((Number) created.get(0).get("totalAmount")).doubleValue(),
                created.get(0).get("serviceCode")));

        // Signed over 1.00 and then changed to 210.00, so the signature no longer matches; the
        // callback answers FAIL and the order stays at 5.
        Map<String, Object> forged = signed(Map.of("outTradeNo", viewId, "applyId", applyId, "totalAmount", new BigDecimal("1.00")));
        forged.put("totalAmount", new BigDecimal("210.00"));
        assertEquals("FAIL", post("/api/v1/pay/callback/payNotify", forged).get("data"));
        assertEquals(5, status(viewId));

        assertEquals("SUCCESS", payNotify(viewId, "210.00").get("data"));
        // A repeated valid callback also answers SUCCESS, and the exact bill list below shows it
        // adds no second bill.
        assertEquals("SUCCESS", payNotify(viewId, "210.00").get("data"));
        assertEquals(10, status(viewId));
        List<Map<String, Object>> appointments = appointments(viewId);
        assertEquals(List.of(5, 5), appointments.stream().map(x -> x.get("status")).collect(Collectors.toList()));
        // Payment gives each appointment a cancel_reason row and a nursing_evaluation row; the
        // joins count pairs that match on both appointment and order.
        assertEquals(2, id("SELECT COUNT(*) FROM cancel_reason c JOIN nursing_evaluation e ON e.appointment_id=c.appointment_id AND e.order_id=c.order_id"
                + " JOIN appointment a ON a.view_id=c.appointment_id WHERE c.order_id=?", viewId));
        assertEquals(List.of(Map.of("status", 3, "order_amount", money(210), "organ_id", organId)),
                jdbc.queryForList("SELECT status, order_amount, organ_id FROM service_pay_bill WHERE out_trade_no=?", viewId));
        // Notifications go out asynchronously: one SMS to the nurse, one to the manager_pool
        // phone, and one push to the app's manager user.
        await(() -> calls("/sms/send", "phone", nursePhone).size() == 1 && calls("/sms/send", "phone", "137" + organId).size() == 1
                && calls("/push/goeasy", "userId", "MGR" + organId).size() == 1);
        assertEquals("甲" + organId, ((Map<String, Object>) calls("/sms/send", "phone", "137" + organId).get(0).get("params")).get("name"));

        // a second payment of one appointment
        String appointment = (String) appointments.get(0).get("view_id");
        // A second_pay_amount lets the appointment's own view id be paid through pricePay as a
        // separate 25.50 trade, which sets its pay_flag.
        jdbc.update("UPDATE appointment SET second_pay_amount=25.50 WHERE view_id=?", appointment);
        ok(post("/api/v1/pay/pricePay", Map.of("orderViewId", appointment, "appCode", app, "organId", organId, "payChannel", "WX", "payType", "XCX"),
                "organId", "0"));
        assertEquals(25.5, sent("/trade/create-order", "outTradeNo", appointment, "totalAmount"));
        assertEquals("SUCCESS", payNotify(appointment, "25.50").get("data"));
        assertEquals(1, appointments(viewId).get(0).get("pay_flag"));
        assertEquals(1, id("SELECT COUNT(*) FROM service_pay_bill WHERE out_trade_no=? AND status=3 AND order_amount=25.50", appointment));
    }

    @Test
    void adminRefundsWhatIsLeftAndCancelsThePendingAppointments() {
        String viewId = paidOrder("甲", LATER, "150.00", a);
        // Each call refunds the whole order by view id, with the amount passed as given.
        java.util.function.Function<Object, Map<String, Object>> refund = price -> post("/api/v1/order/doctor/refund/order",
                Map.of("orderViewId", viewId, "refundPrice", price, "refundReason", "无法安排", "appCode", app));
        // 150 is all that can be refunded (A at 100 plus the 50 road fee), so 150.01 is refused.
        // 150 succeeds and leaves the order at 40, its appointment at 25 and a type 5 cancel
        // reason.
        refused(refund.apply(150.01), "退款金额不能大于可退款金额");
        assertEquals("订单退款成功", ok(refund.apply(150)));
        assertEquals(List.of(40, money(150)), List.of(status(viewId), orderRow(viewId).get("refund_price")));
        assertEquals(25, appointments(viewId).get(0).get("status"));
        assertEquals(Map.of("type", 5, "refund_reason", "无法安排"), jdbc.queryForMap("SELECT type, refund_reason FROM cancel_reason WHERE order_id=?", viewId));
        assertEquals(150.0, sent("/trade/refund", "outTradeNo", viewId, "refundAmount"));

        // Any further refund of the refunded order is refused, even one of 0.
        refused(refund.apply(0), "护理服务已开始，请勿操作退款");

        // with one visit finished the order ends finished, and what was refunded still counts
        String half = paidOrder("乙", LATER, "210.00", a, b);
        // With the first appointment at status 20, a partial refund of 50 still succeeds and
        // refund_price keeps the 50.
        jdbc.update("UPDATE appointment SET status=20 WHERE id=?", appointments(half).get(0).get("id"));
        assertEquals("订单退款成功", ok(post("/api/v1/order/doctor/refund/order",
                Map.of("orderViewId", half, "refundPrice", 50, "refundReason", "无法安排", "appCode", app))));
        assertEquals(money(50), orderRow(half).get("refund_price"));
    }

    @Test
    void patientRefundFollowsTheNurseAndTalkRules() {
        // not accepted: 100 %; accepted after talking: 50 %; accepted: 80 %; all pending, so the road fee too
        long[] c = product("C", "护理", "50.00", "20.00");
        String viewId = paidOrder("甲", LATER, "260.00", a, b, c);
        List<Map<String, Object>> appointments = appointments(viewId);
        // B's appointment is accepted after talking and C's without talking; A's stays unaccepted.
        jdbc.update("UPDATE appointment SET doctor_opinion=1, communicate=1 WHERE id=?", appointments.get(1).get("id"));
        jdbc.update("UPDATE appointment SET doctor_opinion=1, communicate=0 WHERE id=?", appointments.get(2).get("id"));
        String refund = "/api/v1/order/user/refund/order?appCode=" + app + "&orderViewId=";
        assertEquals("订单退款成功", ok(get(refund + viewId)));
        // 100% of A's 100 + 50% of B's 60 + 80% of C's 50 + the 50 road fee = 100 + 30 + 40 + 50 =
        // 220.
        assertEquals(220.0, sent("/trade/refund", "outTradeNo", viewId, "refundAmount"));
        assertEquals(List.of(40, money(220)), List.of(status(viewId), orderRow(viewId).get("refund_price")));
        // The regex keeps only the 全额 or percentage part of each status description.
        assertEquals(List.of("全额", "50%", "80%"), appointments(viewId).stream().map(x -> ((String) x.get("status_describe")).replaceAll(".*?(全额|\\d+%).*", "$1"))
                .collect(Collectors.toList()));
        // A refunded order is no longer in a state that allows a refund.
        refused(get(refund + viewId), "订单不是使用中/已过期,无法退款");

        // one appointment served: the road fee is kept and the order is finished and split
        String served = paidOrder("乙", LATER, "210.00", a, b);
        jdbc.update("UPDATE appointment SET status=20 WHERE id=?", appointments(served).get(0).get("id"));
        ok(get(refund + served));
        // With A served, only B's 60 comes back, at 100%. The road fee is kept, the order becomes
        // 30 and a split record is created.
        assertEquals(60.0, sent("/trade/refund", "outTradeNo", served, "refundAmount"));
        assertEquals(30, status(served));
        assertEquals(1, id("SELECT COUNT(*) FROM separate_account_record WHERE order_id=?", orderRow(served).get("id")));
    }

    @Test
    void gatewayRefundAndItsSignedCallbackWriteTheBillAndNotifyThePatient() throws Exception {
        String viewId = paidOrder("甲", LATER, "150.00", a);
        // The gateway refund endpoint reports FAIL in msg for more than the 150.00 paid, and
        // SUCCESS for 20.
        assertEquals("FAIL", post("/api/v1/pay/refund", Map.of("orderViewId", viewId, "appCode", app, "price", 150.01)).get("msg"));
        assertEquals("SUCCESS", ok(post("/api/v1/pay/refund", Map.of("orderViewId", viewId, "appCode", app, "price", 20))));
        assertEquals(20.0, sent("/trade/refund", "outTradeNo", viewId, "refundAmount"));

        Map<String, Object> callback = Map.of("outTradeNo", viewId, "applyId", applyId, "payChannel", "WX", "totalAmount", new BigDecimal("150.00"),
                "refundNo", "R" + viewId, "refundTime", "2031-03-01 12:00:00", "refundMoney", new BigDecimal("20.00"));
        Map<String, Object> forged = signed(callback);
        // refundMoney is changed after signing, so this callback is refused.
        forged.put("refundMoney", new BigDecimal("150.00"));
        refused(post("/api/v1/pay/refundCallback", forged), "FAIL");
        assertEquals("SUCCESS", ok(post("/api/v1/pay/refundCallback", signed(callback))));
        // The valid callback writes one refund bill at status 6 with its refund number and amount.
        assertEquals(List.of(Map.of("refund_amount", money(20), "refund_no", "R" + viewId)),
                jdbc.queryForList("SELECT refund_amount, refund_no FROM service_pay_bill WHERE out_trade_no=? AND status=6", viewId));
        // The patient is told by mini-program push to the user's openid and by SMS to the patient
        // phone; amount4 carries the refunded sum.
        await(() -> calls("/push/program", "openId", "openid" + organId).size() == 1 && calls("/sms/send", "phone", "139" + organId).size() == 1);
        Map<String, Object> data = (Map<String, Object>) calls("/push/program", "openId", "openid" + organId).get(0).get("data");
        assertEquals(Map.of("value", "20.00"), data.get("amount4"));

        // the same callback again writes nothing; a second refund of the order writes its own bill
        ok(post("/api/v1/pay/refundCallback", signed(callback)));
        // A new refundNo is a distinct refund, so there are two status 6 bills; the repeated
        // callback added none.
        Map<String, Object> second = new HashMap<>(callback);
        second.put("refundNo", "R2" + viewId);
        ok(post("/api/v1/pay/refundCallback", signed(second)));
        assertEquals(2L, id("SELECT COUNT(*) FROM service_pay_bill WHERE out_trade_no=? AND status=6", viewId));
    }

    @Test
    void cancelledOrderIsMarkedCancelled() {
        String viewId = order("甲", LATER, a);
        // Cancelling the unpaid order moves it to 20.
        ok(get("/api/v1/order/cancelOrder?viewId=" + viewId));
        assertEquals(20, status(viewId));
    }

    @Test
    void listsDetailsAndBothExportLayouts() throws Exception {
        String single = order("甲", LATER, a);
        String mdt = paidOrder("乙", LATER, "210.00", a, b);
        String organ = String.valueOf(organId);
        // Both orders of the organ count in total, while pageSize 1 returns one of them.
        Map<String, Object> page = ok(post("/api/v1/order/getList", Map.of("organIds", organ, "pageIndex", 1, "pageSize", 1), "appCode", app));
        assertEquals(List.of(2, 1), List.of(page.get("total"), ((List<?>) page.get("orderListDtoList")).size()));
        // Status 10 and the patient-name fragment select only the paid two-product order.
        page = ok(post("/api/v1/order/getList", Map.of("organIds", organ, "orderStatus", 10, "search", "乙", "pageIndex", 1, "pageSize", 9), "appCode", app));
        Map<String, Object> inUse = ((List<Map<String, Object>>) page.get("orderListDtoList")).get(0);
        assertEquals(List.of(1, mdt, "210.00", 2), List.of(page.get("total"), inUse.get("orderViewId"), inUse.get("orderPrice"),
                ((List<?>) inUse.get("productListDtoList")).size()));

        // the orders' address, deleted by its user, still shows in their details
        get("/server/user-address/delete/user/address?addrId=" + addressId);
        // The detail still shows the price, road fee, left price and item remark. The second
        // record lists the material_item rows reached through the subitem's material id.
        Map<String, Object> detail = ok(get("/api/v1/order/detail?orderViewId=" + mdt));
        Map<String, Object> info = (Map<String, Object>) detail.get("detailOrderInfoDto");
        assertEquals(List.of(210.0, 50.0, 210.0, "备注" + a[1]), List.of(info.get("orderPrice"), info.get("roadPrice"), info.get("leftPrice"), info.get("remark")));
        List<Map<String, Object>> records = (List<Map<String, Object>>) detail.get("detailOrderUseRecordDto");
        assertEquals(List.of(Map.of("materialName", "纱布", "materialQuantity", 2)),
                ((Map<String, Object>) records.get(1).get("detailOrderProductDto")).get("detailOrderProducMaterialDtoList"));

        // Both orders belong to userId.
        assertEquals(2, ((List<?>) ok(post("/api/v1/order/get/list/order/to/user", Map.of("userId", userId, "pageNum", 1, "pageSize", 9),
                "organId", organ))).size());
        Map<String, Object> mine = ok(get("/api/v1/order/get/order/to/user?orderViewId=" + single));
        // The address shown is address and custom_address joined.
        assertEquals(List.of("长沙1栋", 1), List.of(mine.get("address"), ((List<?>) mine.get("detailOrderUseRecordDto")).size()));

        // Cells of this app's export include the view ids, the patient, the products joined by
        // commas and the status labels.
        List<String> cells = excel(app);
        assertTrue(cells.containsAll(List.of(single, mdt, "甲" + organId, "换药" + organId + ",导尿" + organId, "待支付", "使用中", "待审核")), cells.toString());
        // Changing the orders' app code to LYCITYYS selects the other layout. It adds a
        // package-fee header, the department, and the package and road prices as separate values.
        jdbc.update("UPDATE orders SET app_code='LYCITYYS' WHERE organ_id=?", organId);
        cells = excel("LYCITYYS");
        assertTrue(cells.containsAll(List.of("套餐服务费(元)", single, mdt, "内科", "160.00", "50.00")), cells.toString());
    }

    private List<String> excel(String appCode) throws Exception {
        // Downloads the export with appCode as a header and flattens the first sheet, row by row,
        // into the string form of each cell.
        HttpHeaders headers = new HttpHeaders();
        headers.add("appCode", appCode);
        byte[] body = rest.exchange("/api/v1/order/download/excel?organIds=" + organId, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
        List<String> cells = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(body))) {
            for (Row row : workbook.getSheetAt(0)) {
                for (Cell cell : row) {
                    cells.add(cell.toString());
                }
            }
        }
        return cells;
    }

    @Test
    void appointmentsNotAuditedOrNotTakenInTimeAreRefundedAndCancelled() {
        // A slot starting on the hour three hours ahead, shaped as yyyy-MM-dd HH:00-HH:00.
        LocalDateTime soon = LocalDateTime.now().plusHours(3);
        String time = soon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00-")) + soon.plusHours(1).format(DateTimeFormatter.ofPattern("HH:00"));
        String notAudited = paidOrder("甲", time, "210.00", a, b);
        String notTaken = paidOrder("乙", time, "150.00", a);
        // notTaken is set to 10 with no nurse; notAudited stays as payment left it.
        jdbc.update("UPDATE appointment SET status=10, doctor_id=NULL WHERE service_order_id=?", orderRow(notTaken).get("id"));

        // Both timeout jobs are called directly instead of waiting for their schedule.
        orderService.endDshOrder();
        orderService.endDfwNotHaveDoctorOrder();

        for (String viewId : List.of(notAudited, notTaken)) {
            assertTrue(appointments(viewId).stream().allMatch(x -> Integer.valueOf(25).equals(x.get("status"))));
            // Each order ends at 40 with its whole price refunded and every appointment at 25.
            assertEquals(List.of(40, orderRow(viewId).get("price")), List.of(status(viewId), orderRow(viewId).get("refund_price")));
        }
        // notAudited gets type 3 for each of its two appointments; notTaken gets type 2.
        assertEquals(List.of(3, 3, 2), jdbc.queryForList("SELECT type FROM cancel_reason WHERE order_id IN (?, ?) ORDER BY id", Integer.class, notAudited, notTaken));
        // The 210.00 order is refunded in two gateway calls of 100 and 110, which add up to its
        // price.
        assertEquals(List.of(100, 110), calls("/trade/refund", "outTradeNo", notAudited).stream()
                .map(c -> ((Number) c.get("refundAmount")).intValue()).sorted().collect(Collectors.toList()));
    }
}
