package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 规格值信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/server/specification-value")
public class SpecificationValueController {

}
