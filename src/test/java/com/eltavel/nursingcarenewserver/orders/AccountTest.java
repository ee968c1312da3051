/*
 * Drives the accounting side of orders through the HTTP API and direct table edits. A paid order
 * is put in service and ended one appointment at a time, which yields a split-account batch. The
 * batch's per-nurse details can be re-ruled, given a road fee and settled into bills and a nurse
 * balance. Other tests edit and list split rules, read daily bill statistics for one organ and for
 * the platform, and run the invoice and red-invoice jobs. Rows are keyed by the random organId
 * from OrdersApi, so other tests' data can only show up in platform-wide totals.
 */
package com.eltavel.nursingcarenewserver.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltavel.nursingcarenewserver.service.impl.ScheduledService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Split accounts of finished orders, split rules, bill statistics and invoices. */
@SuppressWarnings("unchecked")
class AccountTest extends OrdersApi {

    /**
     * A fixed booking slot used for every order in these tests.
     */
    private static final String LATER = "2030-07-01 09:00-10:00";

    /**
     * Called directly in the invoice test, so the red-invoice job runs without waiting for its
     * schedule.
     */
    @Autowired
    private ScheduledService scheduledService;

    /** A paid order whose appointments are in service with this test's nurse. */
    private String servedOrder(String amount, long[]... items) {
        // Pays the order, then gives every one of its appointments status 15, doctor_opinion 1,
        // this test's nurse and this organ. That is the state from which appointmentEndServer can
        // end them. The update matches on the order's numeric id, not its view id.
        String viewId = paidOrder("甲", LATER, amount, items);
        jdbc.update("UPDATE appointment SET status=15, doctor_opinion=1, doctor_id=?, doctor_name='订单护士', doctor_organ_id=?"
                + " WHERE service_order_id=?", organId, organId, orderRow(viewId).get("id"));
        return viewId;
    }

    private List<Map<String, Object>> content(String url) {
        // Returns the content list inside a GET response's data; ok fails the test first unless
        // the response code is "1".
        return (List<Map<String, Object>>) ((Map<String, Object>) ok(get(url))).get("content");
    }

    @Test
    void finishedOrderIsSplitByTheFirstRuleEditedAndSettledToTheNurse() {
        // A plus B makes a 210.00 order: a 160.00 package plus the 50.00 road fee. The split is
        // computed on their service fees of 40.00 and 30.00.
        String viewId = servedOrder("210.00", a, b);
        // Ends each appointment in turn; once the last one ends, the order is at 30 and a split
        // batch exists.
        for (Map<String, Object> appointment : appointments(viewId)) {
            assertEquals("订单结束", ok(post("/api/v1/appointment/app/appointmentEndServer", Map.of("appointmentViewId", appointment.get("view_id"),
                    "archivesBefore", "1.jpg", "archivesAfter", "2.jpg", "nursingSummary", "好"))));
        }
        assertEquals(30, status(viewId));
        // Expected nurse income follows the rule with the lowest id. Code 20 takes amount_standard
        // as a percentage of each service fee, and any other code pays amount_standard flat. For
        // example, a standard of 60 gives 24.00 and 18.00 from the fees of 40 and 30.
        Map<String, Object> rule = jdbc.queryForMap("SELECT amount_method_code, amount_standard FROM separate_account_rule ORDER BY id LIMIT 1");
        BigDecimal standard = (BigDecimal) rule.get("amount_standard");
        List<BigDecimal> income = List.of(money(40), money(30)).stream().map(fee -> Integer.valueOf(20).equals(rule.get("amount_method_code"))
                ? money(fee.multiply(standard).divide(new BigDecimal(100))) : standard).collect(Collectors.toList());

        // The batch is listed under status 5 before any settlement and carries the full 210.0
        // order price.
        Map<String, Object> page = ok(post("/api/account/overview/getOverviewReqVOPage", Map.of("pageNum", 1, "pageSize", 10,
                "organIds", List.of(String.valueOf(organId)), "status", 5)));
        Map<String, Object> batch = ((List<Map<String, Object>>) page.get("content")).get(0);
        assertEquals(List.of(1, 5, 210.0), List.of(page.get("total"), batch.get("statusCode"), batch.get("price")));
        String batchId = (String) batch.get("viewId");
        List<Map<String, Object>> details = (List<Map<String, Object>>) ((Map<String, Object>) ok(get("/api/account/overview/getDetail?viewId=" + batchId)))
                .get("detailVOList");
        assertEquals(income, details.stream().map(d -> money(d.get("doctorIncome"))).collect(Collectors.toList()));
        assertEquals(List.of("换药" + organId, organId), List.of(details.get(0).get("productName"), details.get(0).get("doctorId")));
        Object first = details.get(0).get("id");
        Object second = details.get(1).get("id");

        String rules = "/api/account/overview/updateOrderAccountRule";
        // The first detail is switched to a flat 25. An unknown id answers with a failure text in
        // data rather than a refusal, while a missing amountMethodCode is refused by validation.
        assertEquals("修改成功", ok(post(rules, Map.of("id", first, "amountMethodCode", 10, "amountMethodName", "固定", "amountStandard", 25))));
        assertEquals("修改失败", ok(post(rules, Map.of("id", -1, "amountMethodCode", 10, "amountMethodName", "固定", "amountStandard", 25))));
        refused(post(rules, Map.of("id", first, "amountMethodName", "固定", "amountStandard", 25)), "分账方式编码不能为null");
        // The 12.5 road fee goes on the second detail only, so its bill later becomes its income
        // plus 12.5.
        assertEquals("添加成功", ok(post("/api/account/overview/addAccountRoadFee", Map.of("id", second, "roadFee", 12.5))));

        String settle = "/api/account/overview/settleNowToAccount";
        // a nurse the doctor service does not know gets no bill
        jdbc.update("UPDATE appointment SET doctor_id=? WHERE id=(SELECT appoint_id FROM separate_account_record_detail WHERE id=?)", organId + 1, first);
        refused(post(settle, Map.of("viewId", batchId, "idList", List.of(first), "operatorName", "财务", "appCode", app)), "入账失败");
        assertEquals(List.of(), calls("/cloud/bill/addBillDetail", "objectId", organId + 1));
        // Restoring this nurse lets the same settle request succeed, so the failed attempt left
        // the detail settleable.
        jdbc.update("UPDATE appointment SET doctor_id=? WHERE id=(SELECT appoint_id FROM separate_account_record_detail WHERE id=?)", organId, first);
        assertEquals("结算成功", ok(post(settle, Map.of("viewId", batchId, "idList", List.of(first), "operatorName", "财务", "appCode", app))));
        // After settling only the first detail, that detail is at 10. The second detail and the
        // batch record, which is the last value of the union, stay at 5.
        assertEquals(List.of(10, 5, 5), jdbc.queryForList("SELECT status FROM separate_account_record_detail WHERE view_id=? UNION ALL"
                + " SELECT status FROM separate_account_record WHERE view_id=?", Integer.class, batchId, batchId));
        // Without idList the remaining details are settled and the batch reaches 10; a third call
        // finds nothing left and is refused.
        assertEquals("结算成功", ok(post(settle, Map.of("viewId", batchId, "operatorName", "财务", "appCode", app))));
        assertEquals(10, id("SELECT status FROM separate_account_record WHERE view_id=?", batchId));
        refused(post(settle, Map.of("viewId", batchId, "operatorName", "财务", "appCode", app)), "入账失败");

        // Bills go out in settlement order: 25.00 for the first detail, then the second detail's
        // income plus 12.5.
        BigDecimal secondBill = income.get(1).add(new BigDecimal("12.5"));
        assertEquals(List.of(25.0, secondBill.doubleValue()), calls("/cloud/bill/addBillDetail", "objectId", organId).stream()
                .map(bill -> ((Number) bill.get("billMoney")).doubleValue()).collect(Collectors.toList()));
        // The last balance sent is the fixture's starting 10 plus 25 plus the second bill, hence
        // second bill + 35.
        assertEquals(secondBill.add(new BigDecimal(35)).doubleValue(), sent("/doctoruser/api/doctor/updateDoctorBalance", "doctorId", organId, "balance"));
    }

    @Test
    void splitRulesAreUpdatedReadAndListed() {
        // A rule made unique by organId, so the name filter of the list matches only it.
        String viewId = "RULE" + organId;
        jdbc.update("INSERT INTO separate_account_rule (view_id, name, amount_method_code, amount_standard, status) VALUES (?, ?, 20, 60, 1)",
                viewId, "规则" + organId);
        // A mutable map, so amountStandard can be changed for the refused update below.
        Map<String, Object> change = new HashMap<>(Map.of("viewId", viewId, "name", "固定" + organId, "amountMethodCode", 10,
                "amountMethodName", "按固定金额", "amountStandard", 30, "minAmount", 0, "status", 0));
        ok(post("/api/separateAccountRule/update", change));
        // Reads the rule by numeric id; every edited field comes back, with amountStandard as
        // 30.0.
        Map<String, Object> rule = ok(get("/api/separateAccountRule/detail?id=" + id("SELECT id FROM separate_account_rule WHERE view_id=?", viewId)));
        assertEquals(List.of("固定" + organId, 10, 30.0, 0), List.of(rule.get("name"), rule.get("amountMethodCode"), rule.get("amountStandard"), rule.get("status")));
        // Filters by a name fragment that only the edited name of this rule contains.
        List<Map<String, Object>> found = ok(get("/api/separateAccountRule/list?name=" + organId));
        assertEquals(List.of(viewId), found.stream().map(r -> r.get("viewId")).collect(Collectors.toList()));
        // A negative standard is refused by validation.
        change.put("amountStandard", -1);
        refused(post("/api/separateAccountRule/update", change), "分账标准不能小于0");
    }

    @Test
    void dailyBillTotalsOfTheOrganAndThePlatformAndOneDaysBills() {
        // The two payments are 150.00 (A plus the 50.00 road fee) and 110.00 (B plus the road
        // fee), both dated on the day payNotify derives.
        String first = paidOrder("甲", LATER, "150.00", a);
        paidOrder("乙", LATER, "110.00", b);
        // Uses the same day formula as payNotify, so payments and the refund share one day;
        // organId 600000 gives 6 + 1, i.e. 2031-03-07.
        String day = "2031-03-0" + (organId % 9 + 1);
        ok(post("/api/v1/pay/refundCallback", signed(Map.of("outTradeNo", first, "applyId", applyId, "totalAmount", new BigDecimal("150.00"),
                "refundTime", day + " 18:00:00", "refundMoney", new BigDecimal("20.00")))));

        // Organ totals: 2 payments making 260.0 and 1 refund of 20.0, so the settled amount is
        // 260.0 − 20.0 = 240.0.
        String daily = "/bill/statistics/getPlatformDailyStatistics?pageIndex=1&pageSize=10&startDate=" + day + "&endDate=" + day;
        List<Map<String, Object>> organ = content(daily + "&organId=" + organId);
        assertEquals(List.of(List.of(day, 2, 260.0, 1, 20.0, 240.0)), organ.stream().map(o -> List.of(o.get("settleDate"), o.get("payCount"),
                o.get("payAmount"), o.get("refundCount"), o.get("refundAmount"), o.get("settleAmount"))).collect(Collectors.toList()));
        // Without organId the day covers the whole platform and can include other tests' payments,
        // so only a lower bound holds.
        assertTrue(((Number) content(daily).get(0).get("payAmount")).doubleValue() >= 260.0);

        String bills = "/bill/statistics/getDailyOrderDetails?pageIndex=1&pageSize=2&date=" + day + "&organId=" + organId;
        // The total counts all three bills of the day, two payments and one refund, though
        // pageSize is 2.
        assertEquals(3, ((Map<String, Object>) ok(get(bills))).get("total"));
        // For the first order the refund bill is at status 6 and its payment bill at status 3.
        assertEquals(List.of(6, 3), content(bills + "&outTradeNo=" + first).stream().map(bill -> bill.get("status")).collect(Collectors.toList()));
    }

    @Test
    void finishedOrdersAreInvoicedAndRefundedOnesWrittenOffForTheNamedApp() {
        String viewId = servedOrder("150.00", a);
        // Forces the order to 30, the status doInvoice picks up.
        jdbc.update("UPDATE orders SET status=30 WHERE view_id=?", viewId);
        // the invoice jobs run only when the first travel-fee row is YCRMYY's; a copy keeps that row's own app served meanwhile
        Map<String, Object> firstRow = jdbc.queryForMap("SELECT id, app_code FROM hospital_config ORDER BY id LIMIT 1");
        jdbc.update("INSERT INTO hospital_config (organ_id, organ_name, hos_lat, hos_lng, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " SELECT organ_id, organ_name, hos_lat, hos_lng, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km FROM hospital_config WHERE id=?",
                firstRow.get("id"));
        Long copy = id("SELECT MAX(id) FROM hospital_config WHERE app_code=?", firstRow.get("app_code"));
        jdbc.update("UPDATE hospital_config SET app_code='YCRMYY' WHERE id=?", firstRow.get("id"));
        try {
            get("/orderInvoice/doInvoice");
            assertEquals(1, orderRow(viewId).get("invoice_flag"));
            Map<String, Object> created = calls("/invoice/create", "busNo", viewId).get(0);
            assertEquals(List.of("YCRMYY", "150.00", String.valueOf(organId), "甲" + organId), List.of(created.get("appCode"), created.get("totalAmt"),
                    created.get("hospitalId"), created.get("payer")));
            assertEquals(1, id("SELECT COUNT(*) FROM order_invoice WHERE order_view_id=? AND bill_no LIKE 'FP%'", viewId));

            // At status 40 the already invoiced order is written off by doRedInvoice with one
            // writeOff call, and its row is flagged red with an HC number.
            jdbc.update("UPDATE orders SET status=40 WHERE view_id=?", viewId);
            scheduledService.doRedInvoice();
            assertEquals(1, calls("/invoice/writeOff", "busNo", viewId).size());
            assertEquals(1, id("SELECT COUNT(*) FROM order_invoice WHERE order_view_id=? AND red_flag=1 AND bill_red_no LIKE 'HC%'", viewId));
        } finally {
            jdbc.update("UPDATE hospital_config SET app_code=? WHERE id=?", firstRow.get("app_code"), firstRow.get("id"));
            jdbc.update("DELETE FROM hospital_config WHERE id=?", copy);
        }
    }
}
