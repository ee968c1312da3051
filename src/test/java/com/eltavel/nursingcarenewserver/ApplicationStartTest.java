/*
 * Checks that the application context starts and that the monitor health endpoint reports both the
 * application and Redis as UP.
 */
package com.eltavel.nursingcarenewserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The whole context starts against the local MariaDB, Redis and RabbitMQ, and answers over HTTP.
 */
class ApplicationStartTest extends ApiTestBase {

    @Test
    void monitorHealthAnswersFromRedis() {
        Map<String, Object> health = get("/api/catheter-discharge/monitor/health");
        assertEquals("UP", health.get("status"));
        assertEquals("UP", health.get("redis"));
    }
}
