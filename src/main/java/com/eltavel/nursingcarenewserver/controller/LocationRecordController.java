/*
 * Exposes HTTP endpoints under /location for reporting and looking up positions, and each one
 * hands its argument straight to LocationRecordService. The report endpoint passes the request
 * body through and returns the service's own BaseResponse unchanged. The two GET lookups take the
 * user id from the path and wrap whatever the service returns in a success response.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.LocationReportDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.LocationRecord;
import com.eltavel.nursingcarenewserver.service.LocationRecordService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 轨迹定位接口
 */
@RestController
@RequestMapping("/location")
public class LocationRecordController {

    /**
     * Spring injects this single service instance, and every endpoint below delegates to it.
     */
    @Autowired
    private LocationRecordService locationRecordService;

    /**
     * 上报定位接口
     * @param locationReportDTO 上报实体
     * @return 上报结果
     */
    @PostMapping("/report")
    @ApiOperation(value = "上报位置接口")
    public BaseResponse reportLocation(@RequestBody LocationReportDTO locationReportDTO) {
        return locationRecordService.reportLocation(locationReportDTO);
    }


    /**
     * 根据userId查询轨迹列表
     * @param userId 要查询的userId
     * @return 轨迹信息，默认20条
     */
    @ApiOperation(value = "查询轨迹接口  默认20条记录")
    @GetMapping("/track/{userId}")
    public BaseResponse<List<LocationRecord>> getTrack(@PathVariable String userId) {
        // Any list the service returns, including an empty one, is wrapped as success; only an
        // exception thrown by the service avoids that.
        return BaseResponse.success(locationRecordService.getTrackByUserId(userId));
    }


    /**
     * 根据userId获取最后上报位置（最新的一条）
     * @param userId 要查询的userId
     * @return 最新上传的一条定位位置
     */
    @ApiOperation(value = "查询最新位置接口")
    @GetMapping("/last/{userId}")
    public BaseResponse getLastLocation(@PathVariable String userId) {
        // The single latest record is wrapped the same way, so a user with no reports still gets a
        // success response with whatever the service returned.
        return BaseResponse.success(locationRecordService.getLastLocation(userId));
    }

}
