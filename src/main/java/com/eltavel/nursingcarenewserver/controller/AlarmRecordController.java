/*
 * Accepts new alarm records at /alarmRecord/add and hands them to AlarmRecordService, returning
 * the service's result inside a success response.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.AlarmRecordDTO;
import com.eltavel.nursingcarenewserver.service.AlarmRecordService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/alarmRecord")
@Api(tags = "报警记录管理")
public class AlarmRecordController {


   @Autowired
   private AlarmRecordService alarmRecordService;
    @ApiOperation(value = "新增报警记录")
    @PostMapping("/add")
    public BaseResponse addAlarmRecord(@RequestBody  AlarmRecordDTO alarmRecord){
        // The body is not validated here, and the response is marked success whenever the service
        // returns normally. Any checks on the record must therefore happen in the service.
        return BaseResponse.success(alarmRecordService.addAlarmRecord(alarmRecord));
    }


}
