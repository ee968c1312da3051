/*
 * Gives each catalogue test a random organ id and an app code built from it, and sends every POST
 * and GET with both as headers. Responses are unwrapped here: ok asserts the code "1" and returns
 * the data, cast to whatever type the caller assigns it to, while refused checks only the message.
 * The SQL helpers use the inherited jdbc, so tests can check the rows an endpoint wrote or seed
 * rows the API only reads.
 */
package com.eltavel.nursingcarenewserver.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Calls of the catalogue tests: every test has its own app code and organ, so names never clash
 * with other rows in the shared database.
 */
abstract class CatalogApi extends ApiTestBase {

    /**
     * Drawn when the test object is built, so for example 712345 gives the app code "CAT712345"
     * used in headers, bodies and SQL filters.
     */
    protected final int organId = ThreadLocalRandom.current().nextInt(700_000, 799_999);
    protected final String app = "CAT" + organId;

    /** POST with the organId and appCode headers. */
    protected Map<String, Object> send(String url, Object body) {
        return post(url, body, "organId", String.valueOf(organId), "appCode", app);
    }

    /** GET with the organId and appCode headers. */
    protected Map<String, Object> read(String url) {
        return get(url, "organId", String.valueOf(organId), "appCode", app);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T ok(Map<String, Object> response) {
        // The whole response serves as the failure text, so a refused call shows its message.
        assertEquals("1", response.get("code"), String.valueOf(response));
        return (T) response.get("data");
    }

    /**
     * Only msg is compared, not code, so a matching message passes whatever code comes with it.
     */
    protected static void refused(Map<String, Object> response, String msg) {
        assertEquals(msg, response.get("msg"), String.valueOf(response));
    }

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> rows(Object data) {
        return (List<Map<String, Object>>) data;
    }

    protected static double num(Object value) {
        return ((Number) value).doubleValue();
    }

    /**
     * Spring's queryForObject throws unless exactly one row comes back, so this also checks that
     * the row exists.
     */
    protected Long id(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /** One column of the rows the query finds. */
    protected List<Object> col(String sql, Object... args) {
        return jdbc.queryForList(sql, Object.class, args);
    }

    protected String text(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }
}
