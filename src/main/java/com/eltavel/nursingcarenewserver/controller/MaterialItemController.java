package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 耗材子 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/server/material-item")
public class MaterialItemController {

}
