/*
 * Manages the pool of doctors linked to hospitals within an application identified by the appCode
 * header. It offers a batch add-or-update and two lookups: one across an organIds string and one
 * for a single organ. Results come from DoctorPoolService, and on the write path only the status
 * string "YES" means success.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DoctorPoolHospitalListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.vo.AddDoctorVO;
import com.eltavel.nursingcarenewserver.service.DoctorPoolService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 医生池 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = {"医生池管理API"})
@RequestMapping("/api/v1/doctorPool")
public class DoctorPoolController extends BaseResponse {
    @Autowired
    private DoctorPoolService doctorPoolService;

    @PostMapping("/addOrUpdateDoctorHospital")
    @ApiOperation(value = "新增医生池医生")
    public BaseResponse<String> addOrUpdateDoctorHospital(@RequestHeader String appCode,@RequestBody @Validated List<AddDoctorVO> addDoctorVO) {
        String str = doctorPoolService.addOrUpdateDoctorHospital(addDoctorVO,appCode);
        // Only the exact string "YES" succeeds. Any other value, including null, returns an error
        // whose message is "NO", the reverse of the "NO"-only failure check in the medical-waste
        // controller.
        if ("YES".equals(str)) {
            return success();
        }
        return error("NO");
    }

    @GetMapping("/getDoctorPoolList")
    @ApiOperation(value = "获取医生池医生")
    public BaseResponse<List<DoctorPoolHospitalListDto>>getDoctorPoolList(@RequestHeader("appCode") String appCode, @RequestParam("organIds") String organIds){

       // organIds is passed to the service as a single unparsed string.
       List<DoctorPoolHospitalListDto>list= doctorPoolService.getDoctorPoolList(appCode,organIds);
       return success(list);
    }

    @GetMapping("/getDoctorPoolListByOrganId")
    @ApiOperation(value = "获取医生池医生-某一个平台下医院的所有医生")
    public BaseResponse<List<DoctorPool>>getDoctorPoolListByOrganId(@RequestHeader("appCode") String appCode,@RequestParam("organId") Integer organId){

        List<DoctorPool>list= doctorPoolService.getDoctorPoolListByOrganId(appCode,organId);
        return success(list);
    }
}
