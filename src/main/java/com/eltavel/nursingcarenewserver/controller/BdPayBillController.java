package com.eltavel.nursingcarenewserver.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户账单信息 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/bdPayBill")
public class BdPayBillController {

}
