/*
 * Base class for HTTP tests. Subclasses call the running application through rest, read or seed
 * the database through jdbc, and inspect or seed the server at STANDIN through its _calls and
 * _data paths. The Spring test context is cached and shared by all subclasses, and the schema
 * scripts run only as it starts. Tests must therefore keep their data apart by unique ids rather
 * than expect an empty database.
 */
package com.eltavel.nursingcarenewserver;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * Every job test runs through HTTP against the program as it starts (one shared context), the
 * local MariaDB (its test database, rebuilt as the context starts), Redis, RabbitMQ and the stand-in
 * server of stubs/standin.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/nursing_care_test?useUnicode=true&characterEncoding=utf8",
        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/test-reset.sql,classpath:db/schema.sql"})
public abstract class ApiTestBase {

    protected static final String STANDIN = "http://127.0.0.1:18080";

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    // A plain RestTemplate throws on 4xx and 5xx replies, unlike rest, so a failing request to
    // STANDIN fails the test at once.
    private final RestTemplate standin = new RestTemplate();

    /** GET, or POST when a body is given, with the headers as name/value pairs; the JSON answer. */
    protected Map<String, Object> call(HttpMethod method, String url, Object body, String... headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        // Headers come as name/value pairs and a trailing odd name is ignored. For example,
        // ("Token", "t", "X") adds only Token: t.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            httpHeaders.add(headers[i], headers[i + 1]);
        }
        // TestRestTemplate does not throw on error statuses, so the JSON of an error reply is
        // returned here too, as a raw Map.
        return rest.exchange(url, method, new HttpEntity<>(body, httpHeaders), Map.class).getBody();
    }

    protected Map<String, Object> get(String url, String... headers) {
        return call(HttpMethod.GET, url, null, headers);
    }

    protected Map<String, Object> post(String url, Object body, String... headers) {
        return call(HttpMethod.POST, url, body, headers);
    }

    /** The calls the stand-in received on paths starting with the prefix. */
    protected List<Map<String, Object>> standinCalls(String pathPrefix) {
        // pathPrefix is appended to the query string as given, without encoding.
        return standin.getForObject(STANDIN + "/_calls?path=" + pathPrefix, List.class);
    }

    /** Adds items to a collection of the stand-in's data. */
    protected void standinData(String collection, Object items) {
        standin.postForObject(STANDIN + "/_data/" + collection, items, Object.class);
    }
}
