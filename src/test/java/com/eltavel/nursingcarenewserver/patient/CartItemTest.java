/*
 * Drives the cart endpoints for one user: product subitems are inserted through jdbc, saved into
 * the cart, listed with prices and a travel fee for one address, then recounted and deleted. The
 * listing needs three things, all keyed by the random organ id so that rows from other runs are
 * not picked up: organ data given through standinData, a hospital_config row and a user_address
 * row.
 */
package com.eltavel.nursingcarenewserver.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CartItemTest extends ApiTestBase {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own organ id and,
     * derived from it, its own app code, user id and view ids.
     */
    private final int organId = ThreadLocalRandom.current().nextInt(900_000, 999_999);
    private final String appCode = "CART" + organId;
    private final String userId = "CU" + organId;

    /**
     * queryForObject fails unless exactly one row has this view id, which the organ-id suffix that
     * callers add keeps true.
     */
    private long subitem(String viewId, String price) {
        jdbc.update("INSERT INTO product_subitem (view_id, specification_name, service_times, price) VALUES (?, '规格', 1, ?)", viewId, price);
        return jdbc.queryForObject("SELECT id FROM product_subitem WHERE view_id=?", Long.class, viewId);
    }

    private Map<String, Object> save(long subitemId, int quantity) {
        return post("/server/cart-item/save-cart-item", Map.of("userId", userId, "productSubitemId", subitemId, "quantity", quantity));
    }

    @Test
    @SuppressWarnings("unchecked")
    void addListChangeCountAndDelete() {
        long single = subitem("CS1" + organId, "88.50"), triple = subitem("CS3" + organId, "200.00");
        assertEquals("YES", save(single, 2).get("data"));
        assertEquals("YES", save(triple, 1).get("data"));
        // Saving a subitem already in the cart adds to its line, so this line ends at quantity 3
        // (2 + 1).
        assertEquals("YES", save(single, 1).get("data"));

        // an address 10.01 km from the organ: charged 20 + 6 km x 5
        standinData("organs", Map.of("organId", organId, "organName", "购物车医院", "appCode", appCode, "latitude", 28.2, "longitude", 112.9));
        jdbc.update("INSERT INTO hospital_config (organ_id, app_code, bas_trip, over_km, free_km, add_fee, bill_km, double_km)"
                + " VALUES (?, ?, '20', '30', '3', '5', '5', '1')", organId, appCode);
        jdbc.update("INSERT INTO user_address (view_id, address, latitude, longitude) VALUES (?, '家', 28.29, 112.9)", userId);
        Integer addressId = jdbc.queryForObject("SELECT id FROM user_address WHERE view_id=?", Integer.class, userId);

        Map<String, Object> cart = (Map<String, Object>) post("/server/cart-item/select-cart-item-by-user",
                Map.of("userId", userId, "userAddressId", addressId, "organId", organId),
                "appCode", appCode, "organId", String.valueOf(organId)).get("data");
        assertEquals(2, cart.get("isDistribution"));
        List<Map<String, Object>> items = (List<Map<String, Object>>) cart.get("queryCartItemDtoList");
        // The 200.00 line is expected first. Each total is price times quantity, for example 88.5
        // x 3 = 265.5. The 50.0 travel fee appears on both lines and is not doubled, because
        // double_km is 1; the same distance costs 100.0 in UserAddressTest.
        assertEquals(List.of(List.of(1, 200.0, 200.0, 50.0), List.of(3, 88.5, 265.5, 50.0)), items.stream()
                .map(i -> List.of(i.get("quantity"), i.get("price"), i.get("totalPrice"), i.get("tripPrice"))).collect(Collectors.toList()));
        // Both saves share a single cart row for the user; only the items multiply.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM cart WHERE user_id=?", Integer.class, userId));

        Object singleItem = items.get(1).get("cartItemId"), tripleItem = items.get(0).get("cartItemId");
        get("/server/cart-item/update-cart-item-count?cartItemId=" + singleItem + "&count=5");
        // delete-cart-item takes a JSON list of item ids, not an object.
        assertEquals("YES", post("/server/cart-item/delete-cart-item", List.of(tripleItem)).get("data"));
        // Map.equals compares boxed values, so this holds only if product_subitem_id reads back as
        // Long and quantity as Integer.
        assertEquals(List.of(Map.of("product_subitem_id", single, "quantity", 5)),
                jdbc.queryForList("SELECT product_subitem_id, quantity FROM cart_item WHERE user_id=?", userId));
    }
}
