/*
 * Declares a Feign client for OrganizationApi calls, sent to the configs.cloudDoctorUrl address.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.doctoruser.api.OrganizationApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "organ-api",url = "${configs.cloudDoctorUrl}")
public interface OrganFeignClient extends OrganizationApi{
}
