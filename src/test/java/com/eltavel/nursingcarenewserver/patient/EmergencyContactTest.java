/*
 * Drives the emergency-contact endpoints for one random user id: adding, listing in full and by
 * priority, editing, deleting by id and by user and phone, and the limit on how many contacts a
 * user may keep. Results are checked both in the responses and in the user_emergency_contact rows.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class EmergencyContactTest extends ApiTestBase {

    /**
     * A fresh random user id per test instance keeps contacts from other runs out of every list
     * and count.
     */
    private final long userId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);

    private Map<String, Object> add(String name, String phone, int priority) {
        return post("/emergency-contacts/add", Map.of("userId", userId, "contactName", name, "relationship", "子女",
                "phoneNumber", phone, "priority", priority));
    }

    @SuppressWarnings("unchecked")
    private List<String> phones(String url) {
        return ((List<Map<String, Object>>) get(url).get("data")).stream()
                .map(c -> (String) c.get("phoneNumber")).collect(Collectors.toList());
    }

    @Test
    void listAddEditAndDelete() {
        assertEquals(true, add("甲", "13911110003", 3).get("data"));
        assertEquals(true, add("乙", "13911110002", 2).get("data"));
        // the police number comes first, then by priority
        assertEquals(List.of("110", "13911110002", "13911110003"), phones("/emergency-contacts/user?userId=" + userId));
        // Only the contact stored with priority 3 matches, and 110 is not part of the priority
        // query's result.
        assertEquals(List.of("13911110003"), phones("/emergency-contacts/user/priority?userId=" + userId + "&priority=3"));

        // The id is looked up by the phone given at add time, before the update below replaces
        // that phone.
        Long id = jdbc.queryForObject("SELECT id FROM user_emergency_contact WHERE user_id=? AND phone_number='13911110003'", Long.class, userId);
        assertEquals(true, post("/emergency-contacts/update", Map.of("id", id, "contactName", "甲改", "relationship", "配偶",
                "phoneNumber", "13911110009", "priority", 1)).get("data"));
        assertEquals(List.of("甲改", "配偶", 1), jdbc.queryForObject("SELECT contact_name, relationship, priority FROM user_emergency_contact WHERE id=?",
                (rs, n) -> List.of(rs.getString(1), rs.getString(2), rs.getInt(3)), id));

        assertEquals(true, get("/emergency-contacts/delete?id=" + id).get("data"));
        assertEquals(true, get("/emergency-contacts/delete/userId/phone?userId=" + userId + "&phoneNumber=13911110002").get("data"));
        assertEquals(List.of("110"), phones("/emergency-contacts/user?userId=" + userId));
        // queryForObject needs exactly one row here. So of the two deletes, one leaves its row
        // marked deleted = 1 and the other leaves no row for this user, while 110 still lists
        // without any stored row.
        assertEquals(1, jdbc.queryForObject("SELECT deleted FROM user_emergency_contact WHERE user_id=?", Integer.class, userId));
    }

    @Test
    void aThirdContactIsRefusedAndAnUnknownOneIsNotEdited() {
        add("甲", "13911110001", 2);
        add("乙", "13911110002", 3);
        // With two contacts stored, a third add answers success false, and the count below shows
        // nothing was inserted; 110 is not counted as a row.
        assertFalse((Boolean) add("丙", "13911110003", 4).get("success"));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM user_emergency_contact WHERE user_id=?", Integer.class, userId));

        // Updating an id that no row has answers data false instead of an error.
        assertEquals(false, post("/emergency-contacts/update", Map.of("id", -1, "contactName", "无")).get("data"));
    }
}
