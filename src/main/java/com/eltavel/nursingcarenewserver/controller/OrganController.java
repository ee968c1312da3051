/*
 * Exposes organisation-related HTTP endpoints under /v1/organ and forwards every one to the
 * injected IOrganService with no checks of its own. The area list and the organisation list come
 * back wrapped in BaseResponse.success. The driving call returns whatever object the service
 * produces, unwrapped. The index-type endpoints pass the service's own BaseResponse straight
 * through. No state is held besides the service reference.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.req.NursOrganDistanceReqVO;
import com.eltavel.nursingcarenewserver.pojo.res.AreaResVo;
import com.eltavel.nursingcarenewserver.pojo.res.OrganDistanceRespVO;
import com.eltavel.nursingcarenewserver.service.IOrganService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/organ")
@Api(tags = "通用机构API")
public class OrganController {

    /**
     * This is the only collaborator, and each handler is a one-line forward to it.
     */
    @Resource
    private IOrganService organService;

    @ApiOperation(value = "市平台-患者端区列表")
    @GetMapping("/patient_end/areaList")
    BaseResponse<List<AreaResVo>> getAreaList(@RequestParam String appCode){
        // appCode is a required query parameter, so Spring rejects a request without it before
        // this line runs. Whatever list the service returns, even an empty one, is wrapped as a
        // success.
        return BaseResponse.success(organService.getAreaList(appCode));
    }

    @ApiOperation(value = "平台-机构列表")
    @PostMapping("/getOrganList")
    BaseResponse<List<OrganDistanceRespVO>> getOrganList(@RequestBody NursOrganDistanceReqVO organDistanceReqVO){
        // The JSON body is bound without @Validated, so no bean validation runs here and any field
        // checks rest with the service.
        return BaseResponse.success(organService.getOrganList(organDistanceReqVO));
    }

    @ApiOperation(value = "腾讯-路线规划接口-转发")
    @GetMapping("/v1/driving")
    public Object driving(HttpServletRequest request) {
        return organService.driving(request);
    }

    @ApiOperation(value = "首页选择接口 1为首页配置  2为真实首页  -----此接口仅为小程序发版混淆腾讯审批")
    @GetMapping("/v1/getIndexTypeByChannel")
    public BaseResponse<String> getIndexTypeByChannel(@RequestParam String channel) {
        return organService.getIndexTypeByChannel(channel);
    }

    @ApiOperation(value = "手动设置首页选择接口 1为首页配置  2为真实首页  -----此接口仅为小程序发版混淆腾讯审批")
    @GetMapping("/v1/setIndexTypeByChannel")
    public BaseResponse<String> setIndexTypeByChannel(@RequestParam String indexType, @RequestParam String channel) {
        return organService.setIndexTypeByChannel(indexType, channel);
    }

}
