/*
 * Base for the statistics tests. It writes products and orders straight into the tables through
 * jdbc and returns their generated ids, builds the shared request body, and unwraps responses.
 * Each test instance draws a new organ, so the app code and every name and id built from it are
 * kept apart from other tests.
 */
package com.eltavel.nursingcarenewserver.stats;

import com.eltavel.nursingcarenewserver.ApiTestBase;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.jdbc.support.GeneratedKeyHolder;

/** Rows the statistics only read, written straight to the tables; a fresh organ and app code per test. */
abstract class StatsData extends ApiTestBase {

    /**
     * From 100,000 to just under 10^9. JUnit creates a new instance per test by default, so each
     * test draws its own value.
     */
    protected final int organ = ThreadLocalRandom.current().nextInt(100_000, 1_000_000_000);
    protected final String app = "ST" + organ;

    protected long insert(String sql, Object... args) {
        GeneratedKeyHolder keys = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are 1-based, so args[0] binds to the first ?.
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, keys);
        // Reads the single generated key; a statement that generates none makes getKey return null
        // and this line throw.
        return keys.getKey().longValue();
    }

    protected long product(String name) {
        // The organ is appended to the name, which is why the tests expect name + organ.
        return insert("INSERT INTO product(name, organ_id, app_code) VALUES (?,?,?)", name + organ, organ, app);
    }

    /** An order of one package, with its order_appointment row; created and updated at the given time. */
    protected long order(int status, long patientId, Integer age, Integer sex, String price, long productId, String time) {
        // view_id comes from the database's UUID(), and create_time and update_time are both set
        // to time.
        long id = insert("INSERT INTO orders(view_id,status,patient_id,patient_age,patient_sex,organ_id,app_code,price,product_id,"
                + "mdt_flag,deleted,create_time,update_time) VALUES (UUID(),?,?,?,?,?,?,?,?,0,0,?,?)",
                status, patientId, age, sex, organ, app, price, productId, time, time);
        // The row starts with only the order and the product; appointment_id is filled in later by
        // the tests that need it.
        insert("INSERT INTO order_appointment(order_id, product_id) VALUES (?,?)", id, productId);
        return id;
    }

    /** A response's data after checking it succeeded. */
    @SuppressWarnings("unchecked")
    protected <T> T data(Map<String, Object> response) {
        // A missing or non-Boolean success also counts as failure, and the whole response goes
        // into the message.
        if (!Boolean.TRUE.equals(response.get("success"))) {
            throw new AssertionError("not successful: " + response);
        }
        return (T) response.get("data");
    }

    protected Map<String, Object> body(String startDate, String endDate) {
        // organIds holds the organ as a string; the dates are expected in yyyy-MM-dd form.
        return Map.of("organIds", List.of(String.valueOf(organ)), "appCode", app, "startDate", startDate, "endDate", endDate);
    }
}
