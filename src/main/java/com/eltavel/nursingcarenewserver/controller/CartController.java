package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 购物车表
 前端控制器
 </p>
 *
 */
@RestController
@RequestMapping("/server/cart")
public class CartController {

}
