package com.eltavel.nursingcarenewserver.manage;

import com.ebaiyihui.card.common.CardServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 卡服务 FeignClient
 * @Description: 卡服务 FeignClient
 */
@FeignClient(name = "byh-card-service")
public interface CardServiceApiFeignClient extends CardServiceApi {
}
