/*
 * Declares a Feign client for UserEvaluationApi calls, sent to the configs.cloudDoctorUrl address.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.doctor.basedata.api.UserEvaluationApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "doctoruser-service-api",url = "${configs.cloudDoctorUrl}")
public interface DoctorUserEvaluationFeignClient extends UserEvaluationApi {

}
