/*
 * Declares a REST controller mapped to /catheter-discharge that holds only a logger and defines no
 * handler methods, so it serves no endpoints.
 */
package com.eltavel.nursingcarenewserver.controller;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "导管出院记录管理")
@RestController
@RequestMapping("/catheter-discharge")
public class CatheterDischargeController {

    private static final Logger log = LoggerFactory.getLogger(CatheterDischargeController.class);

}
