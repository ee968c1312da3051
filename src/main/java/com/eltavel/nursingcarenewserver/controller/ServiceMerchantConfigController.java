package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 服务商配置信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/server/service-merchant-config")
public class ServiceMerchantConfigController {

}
