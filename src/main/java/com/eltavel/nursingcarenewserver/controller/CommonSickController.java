/*
 * Publishes one read-only GET endpoint, /api/v1/common-sick/all, which returns the full list of
 * common and chronic disease types from CommonSickService wrapped in a success response.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.CommonSickDto;
import com.eltavel.nursingcarenewserver.service.CommonSickService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 常见病Controller层
 
 */
@RestController
@RequestMapping("/api/v1/common-sick")
@Api(tags = "常见病API")
public class CommonSickController {

    @Autowired
    private CommonSickService commonSickService;

    @ApiOperation("查询所有常见病/慢性病")
    @GetMapping("/all")
    public BaseResponse<List<CommonSickDto>> findAllDiseaseType() {
        // No paging or filter is applied here; the whole list the service returns goes back in one
        // response.
        return BaseResponse.success(commonSickService.findAllDiseaseType());
    }
}
