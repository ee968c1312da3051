/*
 * Covers the smaller settings endpoints, most of which replace a whole list on save. Doctor, pool
 * and manager lists are posted twice, and the second save must replace the first instead of adding
 * to it. The hospital config is saved, updated and refused with a blank field. Summary templates
 * exercise unique titles, status toggles, and the manager and nurse listings. Specifications,
 * diseases and cancel reasons are inserted by SQL and only read back through the API, with values
 * pulling one field from each row.
 */
package com.eltavel.nursingcarenewserver.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Follow-up doctors, doctor and manager pools, travel fees, summary templates, specifications,
 * diseases and cancel reasons.
 */
class SettingsTest extends CatalogApi {

    private static List<Object> values(List<Map<String, Object>> rows, String key) {
        return rows.stream().map(r -> r.get(key)).collect(Collectors.toList());
    }

    /**
     * A complete doctor entry, in which only doctorId and the derived name vary.
     */
    private Map<String, Object> doctor(long doctorId) {
        return Map.of("doctorId", doctorId, "doctorName", "医生" + doctorId, "portrait", "http://img/d", "doctorDeptId", 2,
                "doctorDeptName", "内科", "doctorOrganId", organId, "doctorOrganName", "院", "profession", "主治", "appCode", app);
    }

    @Test
    void followUpDoctorsAreReplacedAndListedByPage() {
        String product = app + "P";
        // productId is a free string here, not a saved product, because these rows are keyed by a
        // product view id.
        ok(send("/api/v1/product-doctor/saveProductDoctor", Map.of("isOpenRevisit", 1, "productId", product, "doctors", List.of(doctor(1), doctor(2)))));
        // The second save returns the success text as its data and replaces doctors 1 and 2 with
        // 3, 4 and 5.
        assertEquals("保存成功", ok(send("/api/v1/product-doctor/saveProductDoctor",
                Map.of("isOpenRevisit", 1, "productId", product, "doctors", List.of(doctor(3), doctor(4), doctor(5))))));
        assertEquals(List.of(3L, 4L, 5L), col("SELECT doctor_id FROM product_doctor WHERE product_id = ? ORDER BY 1", product));

        // Page 2 of size 2 over 3 doctors holds one row, with total 3 and both pageNum and
        // pageIndex equal to 2.
        Map<String, Object> page = ok(send("/api/v1/product-doctor/getDoctorListPage", Map.of("productId", product, "pageIndex", 2, "pageSize", 2)));
        assertEquals(List.of(3, 2, 2), List.of(page.get("total"), page.get("pageNum"), page.get("pageIndex")));
        assertEquals(1, rows(page.get("productDoctorDtoList")).size());
    }

    /**
     * Each pool doctor carries the organ's own id and name.
     */
    private Map<String, Object> hospital(int organ, String name, int... doctors) {
        return Map.of("organId", organ, "organName", name, "appCode", app, "doctorPoolListDtos", java.util.Arrays.stream(doctors)
                .mapToObj(d -> Map.of("doctorId", d, "doctorOrganId", organ, "doctorOrganName", name)).collect(Collectors.toList()));
    }

    @Test
    void doctorPoolIsReplacedPerOrganAndListed() {
        ok(send("/api/v1/doctorPool/addOrUpdateDoctorHospital", List.of(hospital(organId, "甲院", 11, 12), hospital(organId + 1, "乙院", 13))));
        // Only organId is posted this time, so that organ's pool becomes just doctor 14 while
        // organId + 1 keeps 13: replacement works per organ named in the request.
        ok(send("/api/v1/doctorPool/addOrUpdateDoctorHospital", List.of(hospital(organId, "甲院", 14))));

        // The organ ids are passed comma-separated and come back in that order.
        List<Map<String, Object>> hospitals = rows(ok(read("/api/v1/doctorPool/getDoctorPoolList?organIds=" + organId + "," + (organId + 1))));
        assertEquals(List.of(organId, organId + 1), values(hospitals, "organId"));
        assertEquals(List.of("甲院", "乙院"), values(hospitals, "organName"));
        assertEquals(List.of(14), values(rows(hospitals.get(0).get("doctorPoolListDtos")), "doctorId"));
        assertEquals(List.of(13), values(rows(ok(read("/api/v1/doctorPool/getDoctorPoolListByOrganId?organId=" + (organId + 1)))), "doctorId"));
    }

    private Map<String, Object> manager(String name) {
        return Map.of("managerName", name, "phone", "13800000000", "organId", organId, "organName", "甲院", "appCode", app);
    }

    @Test
    void managerPoolIsReplacedForTheOrgan() {
        ok(send("/api/v1/managerPool/updateManagers", List.of(manager("管一"), manager("管二"))));
        // The second list replaces the first for the organ, leaving one manager, as the row count
        // confirms.
        ok(send("/api/v1/managerPool/updateManagers", List.of(manager("管三"))));
        assertEquals(List.of("管三"), values(rows(ok(read("/api/v1/managerPool/getManagers?organId=" + organId))), "managerName"));
        assertEquals(1L, id("SELECT COUNT(*) FROM manager_pool WHERE organ_id = ?", organId));
    }

    @Test
    @SuppressWarnings("unchecked")
    void travelFeesAreSavedOnceAPlatformAndReadByOrganAndAppCode() {
        Map<String, Object> config = Map.of("organId", organId, "hosLat", "28.1", "hosLng", "112.8", "appCode", app,
                "basTrip", "15", "overKm", "25", "freeKm", "2", "addFee", "4", "billKm", "5", "doubleKm", "1");
        ok(send("/api/v1/hospitalConfig/saveOrUpdateConfig", config));
        Map<String, Object> changed = new java.util.HashMap<>(config);
        changed.put("overKm", "40");
        // The update rewrites the same row, which is why the count below is 1 for the app code.
        ok(send("/api/v1/hospitalConfig/saveOrUpdateConfig", changed));
        changed.put("basTrip", "");
        // A blank basTrip gives code "0". send is checked directly because ok would fail and the
        // message is not asserted. The later read of basTrip "15" shows that the blank was not
        // stored.
        assertEquals("0", send("/api/v1/hospitalConfig/saveOrUpdateConfig", changed).get("code"));

        assertEquals(1L, id("SELECT COUNT(*) FROM hospital_config WHERE app_code = ?", app));
        // The same config is found both by organ id and by app code.
        assertEquals(List.of("40", "15"), List.of(((Map<String, Object>) ok(read("/api/v1/hospitalConfig/getConfigByOrganId?organId=" + organId))).get("overKm"),
                ((Map<String, Object>) ok(read("/api/v1/hospitalConfig/getConfigByAppCode?appCode=" + app))).get("basTrip")));
    }

    @Test
    void summaryTemplatesHaveUniqueTitlesAndListForManagersAndNurses() {
        String t = "/api/v1/summaryTemplate/";
        // Each entry is a title suffix and a status.
        for (Object[] template : new Object[][] {{"wound", 1}, {"skin", 0}, {"old", 1}}) {
            ok(send(t + "saveTemplate", Map.of("organId", organId, "title", app + template[0], "content", "c", "status", template[1])));
        }
        // Titles must be unique even across organs.
        refused(send(t + "saveTemplate", Map.of("organId", organId + 1, "title", app + "wound")), "标题不能重复");
        long wound = id("SELECT id FROM summary_template WHERE title = ?", app + "wound");
        long skin = id("SELECT id FROM summary_template WHERE title = ?", app + "skin");
        // Moves old's update time far into the past, so the time-range query below leaves it out.
        jdbc.update("UPDATE summary_template SET update_time = '2001-01-01' WHERE title = ?", app + "old");

        ok(send(t + "updateTemplate", Map.of("id", wound, "organId", organId, "title", app + "wound2", "content", "c2", "status", 1)));
        // An unknown id is refused with its own message.
        refused(send(t + "updateTemplate", Map.of("id", -1, "title", "x")), "护理模版不存在");
        assertEquals("c2", text("SELECT content FROM summary_template WHERE id = ?", wound));
        ok(read(t + "updateStatus?id=" + skin + "&status=1"));
        // After these two calls the enabled templates are skin and old, while wound2 is disabled.
        ok(read(t + "updateStatus?id=" + wound + "&status=0"));
        refused(read(t + "updateStatus?id=-1&status=1"), "模版不存在");

        // status 2 is every template; the time range leaves out the one last changed in 2001
        assertEquals(List.of(app + "old", app + "skin", app + "wound2"), values(rows(ok(send(t + "listByManager",
                Map.of("organId", organId, "status", 2)))), "title").stream().map(Object::toString).sorted().collect(Collectors.toList()));
        // Status 1 with the time range leaves only skin: old falls outside the range and wound2 is
        // disabled.
        assertEquals(List.of(app + "skin"), values(rows(ok(send(t + "listByManager", Map.of("organId", organId, "status", 1,
                "updateTimeBegin", "2020-01-01 00:00:00", "updateTimeEnd", "2100-01-01 00:00:00")))), "title"));
        // nurses see the enabled ones, newest first, filtered by title
        assertEquals(List.of(app + "skin", app + "old"), values(rows(ok(read(t + "listByDoctor?organId=" + organId))), "title"));
        // The title filter matches part of the title, so "old" finds app + "old".
        assertEquals(List.of(app + "old"), values(rows(ok(read(t + "listByDoctor?title=old&organId=" + organId))), "title"));

        // The delete removes the row outright.
        ok(read(t + "delete?id=" + skin));
        assertEquals(List.of(), col("SELECT id FROM summary_template WHERE id = ?", skin));
    }

    @Test
    void specificationsDiseasesAndCancelReasonsAreRead() {
        jdbc.update("INSERT INTO specification (name) VALUES (?)", app);
        long spec = id("SELECT id FROM specification WHERE name = ?", app);
        jdbc.update("INSERT INTO specification_value (specification_id, name) VALUES (?, '1次'), (?, '3次')", spec, spec);
        // contains rather than equals, since the specification table is shared with other tests'
        // rows.
        assertTrue(values(rows(ok(read("/api/v1/specification/managementSpecificationList"))), "name").contains(app));
        assertEquals(List.of("1次", "3次"), values(rows(ok(read("/api/v1/specification/managementSpecificationValueList?specificationId=" + spec))), "name"));

        jdbc.update("INSERT INTO common_sick (name, type) VALUES (?, 2), (?, 1)", app + "慢", app + "常");
        // Filtering on the app prefix keeps only this test's two diseases out of the shared table.
        List<Object> sick = rows(ok(read("/api/v1/common-sick/all"))).stream().filter(s -> s.get("name").toString().startsWith(app))
                .map(s -> List.of(s.get("name"), s.get("type"))).collect(Collectors.toList());
        // Type 1 comes back ahead of type 2 even though the rows were inserted the other way
        // round.
        assertEquals(List.of(List.of(app + "常", 1), List.of(app + "慢", 2)), sick);

        // an order keeps one row per appointment: its reason is the latest one carrying a refund reason
        jdbc.update("INSERT INTO cancel_reason (appointment_id, order_id, type, cancel_reason, refund_reason, flag) VALUES"
                + " (?, ?, 1, '时间冲突', '退款', -1), (?, ?, 5, '管理员取消', NULL, 0)", app + "a1", app, app + "a2", app);
        // The lookup by appointment returns that appointment's cancel reason.
        assertEquals("时间冲突", ((Map<?, ?>) ok(read("/api/v1/cancel-reason/selectAppointmentReason?appointmentViewId=" + app + "a1"))).get("cancelReason"));
        // The order lookup returns a1, the row that carries a refund reason, not a2, whose refund
        // reason is NULL.
        assertEquals(app + "a1", ((Map<?, ?>) ok(read("/api/v1/cancel-reason/selectOderReason?orderViewId=" + app))).get("appointmentId"));
    }
}
