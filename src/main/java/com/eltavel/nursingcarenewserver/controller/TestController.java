/*
 * Offers ad-hoc endpoints that run other services directly: a distance-price calculation for an
 * organisation's hospital config, two SMS sends, and a handler that only logs what it receives.
 * The handlers share no state and can be called in any order. Their return values are not wrapped
 * in BaseResponse.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.pojo.dto.AlarmRecordDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.SmsPushService;
import com.eltavel.nursingcarenewserver.service.impl.CartItemServiceImpl;

import io.swagger.annotations.Api;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/test")
@Api(tags = "测试API")
@Slf4j
public class TestController {


    @Resource
    private CartItemServiceImpl cartItemServiceImpl;

    @Resource
    private SmsPushService smsPushService;

    @Resource
    private HospitalConfigService hospitalConfigService;



    @GetMapping("/testDistance")
    public Object[] testDistance(@RequestParam double distance,
                                 @RequestParam Integer organId){

        // The false flag tells MyBatis-Plus getOne not to throw when several rows match and to
        // return the first one. When no row matches, hospitalConfig is null and is passed on as it
        // is.
        HospitalConfig hospitalConfig = hospitalConfigService.getOne(new LambdaQueryWrapper<HospitalConfig>()
                .eq(HospitalConfig::getOrganId, organId), false);
        // Whatever array getDisTypeAndPrice returns is serialised directly as the response body.
        return cartItemServiceImpl.getDisTypeAndPrice(distance, hospitalConfig);
    }


    @GetMapping("/testSmsSend")
    public void testSmsSend(@RequestParam String phone,
                            @RequestParam String appCode,
                            @RequestParam String name){

        // Sends a new-order SMS with the given phone, appCode and name. The void handler gives the
        // caller an empty body whether or not the send succeeds, unless it throws.
        smsPushService.newOrderSmsPush(phone,appCode,name);
    }

    @GetMapping("/testSmsSend2")
    public void testSmsSend2(@RequestParam String phone,
                             @RequestParam String appCode,
                             @RequestParam String name){

        // Uses the same three parameters as the handler above, but sends the refund SMS to an
        // admin or nurse instead.
        smsPushService.refundSmsToAdminOrNurse(phone,appCode,name);
    }
    /**
     * 测试告警
     */
    @PostMapping("/testSmsSend3")
    public void testSmsSend3(@RequestBody AlarmRecordDTO alarmRecordDTO,@RequestHeader String appCode){
        // The appCode header is required, so a request without it is rejected. Otherwise the
        // header and the body are only logged.
        log.info("请求头：{}",appCode);
        log.info("请求参数：{}",alarmRecordDTO);
    }





}
