package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description   :  套餐子项Controller
 */
@RestController
@RequestMapping("/server/product-subitem")
public class ProductSubitemController {

}
