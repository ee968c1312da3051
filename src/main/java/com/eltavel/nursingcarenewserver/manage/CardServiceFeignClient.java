package com.eltavel.nursingcarenewserver.manage;

import com.ebaiyihui.card.common.api.PatientBlacklistApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @Description cardFeign
 */
@FeignClient(value = "BYH-CARD-SERVICE")
public interface CardServiceFeignClient extends PatientBlacklistApi {}
