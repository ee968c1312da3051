/*
 * Stores and reads travel-fee settings for hospitals through one save-or-update call and two
 * lookups, one by organ id and one by app code. The save path returns the service's own
 * BaseResponse, while both lookups wrap the service result in success.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.HospitalConfigDto;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveHospitalConfigVo;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 路费设置 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/v1/hospitalConfig")
@Api(tags = {"路费设置API"})
public class HospitalConfigController {
    @Resource
    private HospitalConfigService hospitalConfigService;

    @ApiOperation(value = "保存路费配置")
    @PostMapping(value = "/saveOrUpdateConfig")
    public BaseResponse<String>  saveOrUpdateConfig(@Validated @RequestBody SaveHospitalConfigVo saveHospitalConfigVo){
        // The body is validated before the service runs, and the service's response, success or
        // error, is returned unchanged.
        return hospitalConfigService.saveOrUpdateConfig(saveHospitalConfigVo);
    }

    @ApiOperation(value = "查询路费设置")
    @GetMapping(value = "/getConfigByOrganId")
    public BaseResponse< HospitalConfigDto>  getConfigByOrganId(@RequestParam Integer organId){
        // organId here and appCode below bind to required query parameters named after the method
        // parameters.
        return BaseResponse.success(hospitalConfigService.getConfigByOrganId(organId));
    }

    @ApiOperation(value = "查询路费设置")
    @GetMapping(value = "/getConfigByAppCode")
    public BaseResponse< HospitalConfig>  getConfigByAppCode(@RequestParam String appCode){
        // This lookup returns the HospitalConfig entity itself rather than a DTO, although both
        // lookups share the same API description.
        return BaseResponse.success(hospitalConfigService.getConfigByAppCode(appCode));
    }

}
