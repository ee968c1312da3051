/*
 * Declares a Feign client for the DictionaryBaseApi calls, sent to the address in
 * configs.cloudDoctorUrl.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.doctor.basedata.api.DictionaryBaseApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "dictionary-api",url = "${configs.cloudDoctorUrl}")
public interface DictionaryFeignClient extends DictionaryBaseApi{
}
