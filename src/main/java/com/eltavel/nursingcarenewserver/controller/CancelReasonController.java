/*
 * Serves two read-only lookups of a recorded cancellation reason, one for an appointment and one
 * for an order. Each is keyed by its view id and answered by CancelReasonService.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.service.CancelReasonService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 取消原因管理
 *
 */
@RestController
@RequestMapping("/api/v1/cancel-reason")
@Api(tags = "取消原因API")
public class CancelReasonController {
    private static final Logger log = LoggerFactory.getLogger(CancelReasonController.class);

    @Autowired
    private CancelReasonService cancelReasonService;


    @GetMapping("/selectAppointmentReason")
    public BaseResponse<CancelReasonDto> selectAppointmentReason( @RequestParam("appointmentViewId")  String appointmentViewId) {
        // The service result is wrapped in success as it is; nothing here tells an unknown id
        // apart from a found reason.
        CancelReasonDto cancelReasonDto =cancelReasonService.selectAppointmentReason(appointmentViewId);
        return BaseResponse.success(cancelReasonDto);
    }

    @GetMapping("/selectOderReason")
    public BaseResponse<CancelReasonDto> selectOderReason(@RequestParam("orderViewId") String orderViewId) {
        CancelReasonDto cancelReasonDto=cancelReasonService.selectOderReason(orderViewId);
        return BaseResponse.success(cancelReasonDto);
    }

}
