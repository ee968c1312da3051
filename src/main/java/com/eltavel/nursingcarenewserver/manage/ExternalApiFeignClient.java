package com.eltavel.nursingcarenewserver.manage;

import com.eltavel.nursingcarenewserver.pojo.dto.CatheterDischargeApiRequest;
import com.eltavel.nursingcarenewserver.pojo.dto.CatheterDischargeApiResponse;
import com.eltavel.nursingcarenewserver.pojo.dto.SmsPushRequest;
import com.eltavel.nursingcarenewserver.pojo.dto.SmsPushResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 外部API FeignClient
 * @Description: 外部API FeignClient
 */
@FeignClient(name = "external-api", url = "${configs.hisGatewayUrl:https://his-gateway.example}")
public interface ExternalApiFeignClient {

    /**
     * 获取导管脱管信息API
     *
     * @param request 请求参数
     * @return 响应结果
     */
    @PostMapping("/yichun-hisfront/hospitalization/getCatheterDischarge")
    CatheterDischargeApiResponse getCatheterDischarge(@RequestBody CatheterDischargeApiRequest request);

    /**
     * 短信推送接口
     *
     * @param request 请求参数
     * @return 响应结果
     */
    @PostMapping("/yichun-hisfront/sms/push")
    SmsPushResponse pushSms(@RequestBody SmsPushRequest request);
}
