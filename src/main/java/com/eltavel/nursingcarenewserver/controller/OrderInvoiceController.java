/*
 * Lets an operator trigger invoice generation by hand with a GET request, which runs
 * ScheduledService.doInvoice on the request thread.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.service.impl.ScheduledService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 订单发票控制层
 *
 */
@Api(tags = {"订单发票控制"})
@RestController
@RequestMapping("/orderInvoice")
public class OrderInvoiceController {

    @Resource
    private ScheduledService scheduledService;

    @RequestMapping(value = "/doInvoice", method = RequestMethod.GET)
    @ApiModelProperty(value = "手动生成发票")
    public void doInvoice() {
        // The method is void, so the caller gets an empty body once doInvoice returns, or an error
        // if it throws.
        scheduledService.doInvoice();
    }

}
