package com.eltavel.nursingcarenewserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The whole context starts against the local MariaDB, Redis and RabbitMQ, and answers over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationStartTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void monitorHealthAnswersFromRedis() {
        Map<?, ?> health = rest.getForObject("/api/catheter-discharge/monitor/health", Map.class);
        assertEquals("UP", health.get("status"));
        assertEquals("UP", health.get("redis"));
    }
}
