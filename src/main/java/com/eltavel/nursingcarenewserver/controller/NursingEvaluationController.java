/*
 * Records and reads nursing evaluations tied to an appointment, and lets staff reject a pre-care
 * evaluation with a refund. Both write endpoints accept the same validated NursingEvaluationVo and
 * differ only in which NursingEvaluationService method receives it. Reads and rejections are keyed
 * by appointmentViewId.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.NursingEvaluationDto;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingEvaluationVo;
import com.eltavel.nursingcarenewserver.service.NursingEvaluationService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
* 护理评估 前端控制器
* </p>
*/
@RestController
@RequestMapping("/api/v1/nursing-evaluation")
@Api(tags = "护理评估API")
public class NursingEvaluationController {

    @Autowired
    private NursingEvaluationService nursingEvaluationService;

    @ApiOperation(value = "添加护理前评估")
    @PostMapping("/addEvaluation")
    public BaseResponse<String> addEvaluation(@RequestBody @Validated NursingEvaluationVo nursingEvaluationVo){
        // The string the service returns is sent back as the success payload.
        String result = nursingEvaluationService.addEvaluation(nursingEvaluationVo);
        return BaseResponse.success(result);
    }

    @ApiOperation(value = "添加护理过程记录")
    @PostMapping("/addRecord")
    public BaseResponse<String> addRecord(@RequestBody @Validated NursingEvaluationVo nursingEvaluationVo){
        // Nothing from the service is passed on, so the caller gets an empty success unless the
        // service throws.
        nursingEvaluationService.addRecord(nursingEvaluationVo);
        return BaseResponse.success();
    }

    @ApiOperation(value = "获取护理前评估/过程记录")
    @GetMapping("/getNursingEvaluation")
    public BaseResponse<NursingEvaluationDto> getNursingEvaluation(@RequestParam("appointmentViewId") String appointmentViewId){
        NursingEvaluationDto nursingEvaluationDto = nursingEvaluationService.getNursingEvaluation(appointmentViewId);
        // A null DTO from the service would still be wrapped as success.
        return BaseResponse.success(nursingEvaluationDto);
    }

    @ApiOperation(value = "护理前评估审核不通过退款")
    @GetMapping("/doctor/evaluation/refund")
    public BaseResponse<String> doctorEvaluationReject(@RequestParam("appointmentViewId") String appointmentViewId,@RequestParam("appCode") String appCode){
        // Both appCode and the appointment id are required query parameters. The service's
        // BaseResponse is returned as is, whether it reports success or failure.
        return nursingEvaluationService.doctorEvaluationReject(appointmentViewId,appCode);
    }
}
