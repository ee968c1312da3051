/*
 * Exposes HTTP endpoints for updating and reading split-account rules, and hands every request
 * straight to SeparateAccountRuleService. Each handler wraps what the service gives back in a
 * BaseResponse. The controller holds no state beyond the injected service, so its three endpoints
 * can be called in any order.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.SeparateAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.vo.SeparateAccountRuleVO;
import com.eltavel.nursingcarenewserver.service.SeparateAccountRuleService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "分账规则管理")
@RestController
@RequestMapping("/api/separateAccountRule")
public class SeparateAccountRuleController {


    @Autowired
    private SeparateAccountRuleService separateAccountRuleService;


    @ApiOperation("更新分账规则")
    @PostMapping("/update")
    public BaseResponse<?> update(@RequestBody @Validated SeparateAccountRuleDTO dto) {
        // Because of @Validated, Spring checks the DTO's constraints before this line runs, so an
        // invalid body never reaches the service. Once validation passes, the caller gets an empty
        // success unless the service throws.
        separateAccountRuleService.update(dto);
        return BaseResponse.success();
    }

    @ApiOperation("查询单个分账规则")
    @GetMapping("/detail")
    public BaseResponse<SeparateAccountRuleVO> getById(@RequestParam Long id) {
        // The id parameter is required, so a request without it is rejected before this call. The
        // returned value object goes to success without a null check.
        SeparateAccountRuleVO vo = separateAccountRuleService.getVOById(id);
        return BaseResponse.success(vo);
    }

    @ApiOperation("查询分账规则列表")
    @GetMapping("/list")
    public BaseResponse<List<SeparateAccountRuleVO>> list(@RequestParam(required = false) String name) {
        // The name parameter is optional, so the service receives null when the request leaves it
        // out.
        List<SeparateAccountRuleVO> list = separateAccountRuleService.listVO(name);
        return BaseResponse.success(list);
    }
}
