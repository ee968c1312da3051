package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description   :  套餐负责医生池pc端Controller
 */
@RestController
@RequestMapping("/productDoctorPool")
public class ProductDoctorPoolController {

}
