/*
 * Declares a Feign client for DoctorApi calls, sent to the configs.cloudDoctorUrl address.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.doctoruser.api.DoctorApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "doctoruser-api",url = "${configs.cloudDoctorUrl}")
public interface DoctorFeignClient extends DoctorApi {
}
