/*
 * Starts the Spring Boot service and registers it with Eureka discovery. It also turns on Feign
 * clients, scheduled tasks and async methods, and scans the mapper package so that its MyBatis
 * mapper interfaces become beans. main starts the application context from this class.
 */
package com.eltavel.nursingcarenewserver;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 护理主程序类
 **/
@SpringBootApplication
@EnableEurekaClient
@EnableDiscoveryClient//服务注册
@EnableScheduling
@EnableFeignClients
@EnableAsync
@MapperScan("com.eltavel.nursingcarenewserver.mapper")
public class NursingCareNewServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(NursingCareNewServerApplication.class);
    }
}
