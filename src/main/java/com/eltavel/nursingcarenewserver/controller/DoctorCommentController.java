/*
 * Accepts new doctor evaluations at /api/v1/doctorComment/addComment and returns the BaseResponse
 * built by DoctorCommentService unchanged, so the service decides the success or error wording.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.vo.DoctorCommentVo;
import com.eltavel.nursingcarenewserver.service.DoctorCommentService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 医生评价表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/v1/doctorComment")
@Api(tags = {"医生评价API"})
public class DoctorCommentController {

    @Resource
    private DoctorCommentService doctorCommentService;

    @ApiOperation(value = "新增评价")
    @PostMapping(value = "/addComment")
    public BaseResponse<String> addComment(@RequestBody DoctorCommentVo doctorCommentVo){
        // The body is not marked @Validated, so any field checks are left to the service.
        return doctorCommentService.addComment(doctorCommentVo);
    }
}
