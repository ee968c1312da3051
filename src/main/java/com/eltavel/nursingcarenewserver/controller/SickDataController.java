/*
 * Gives read access to a patient's condition record, looked up by an appointment's view id. The
 * handler passes that id to SickDataService and wraps the result in a success response.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.service.SickDataService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/v1/sick-data")
@Api(tags = "病情资料API")
public class SickDataController {

    @Autowired
    private SickDataService sickDataService;

    @ApiOperation(value = "查询病情资料")
    @GetMapping("/getByAppointmentId")
    public BaseResponse<SickDataDto> getByAppointmentId(@RequestParam("appointmentViewId") String appointmentViewId){
        // The appointmentViewId string is required but is not checked further here. The service's
        // result is wrapped without a null check.
        SickDataDto sickDataDto = sickDataService.getByAppointmentId(appointmentViewId);
        return BaseResponse.success(sickDataDto);
    }


}
