/*
 * Handles medical-waste pickup records under /api/v1/appointmentJunk with five operations: create,
 * detail, delete, list and edit. Each one hands its input straight to AppointmentJunkService. The
 * three write operations share one convention: the service returns a status string, and only the
 * exact value "NO" becomes an error response. List and detail results go back wrapped in success.
 * The unqualified success and error calls resolve through BaseResponse, which the class extends.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DetailJunkDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListJunkDto;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveAppointmentJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateJunkVo;
import com.eltavel.nursingcarenewserver.service.AppointmentJunkService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 医疗废物处理 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = {"医疗废物处理API"})
@RequestMapping("/api/v1/appointmentJunk")
public class AppointmentJunkController extends BaseResponse {
    private static final Logger log = LoggerFactory.getLogger(AppointmentJunkController.class);
    @Autowired
    private AppointmentJunkService appointmentJunkService;

    @ApiOperation(value = "医疗废物处理新增")
    @PostMapping(value = "/saveAppointmentJunk")
    public BaseResponse<String> saveAppointmentJunk(@RequestBody @Validated SaveAppointmentJunkVo saveAppointmentJunkVo) {
        String result = appointmentJunkService.saveAppointmentJunk(saveAppointmentJunkVo);
        // Only the literal "NO" means failure. Any other value falls through to the success
        // message, so a result of "OK" and a null result both yield 保存成功.
        if ("NO".equals(result)) {
            return error("保存失败");
        }
        return success("保存成功");
    }

    @ApiOperation(value = "医疗废物处理详情")
    @GetMapping(value = "/getAppointmentJunkDetail")
    public BaseResponse<DetailJunkDto> getAppointmentJunkDetail(@RequestParam("id") String junkId) {
        // The id query parameter is required. The service result goes into success with no null
        // check, so an unknown id is not turned into an error here.
        DetailJunkDto detailJunkDto= appointmentJunkService.getAppointmentJunkDetail(junkId);
        return success(detailJunkDto);
    }

    @ApiOperation(value = "医疗废物删除")
    @GetMapping(value = "/deleteAppointmentJunk")
    public BaseResponse<String> deleteAppointmentJunk(@RequestParam("id") String junkId) {
        String result = appointmentJunkService.deleteAppointmentJunk(junkId);
        if ("NO".equals(result)) {
            return error("删除失败");
        }
        return success("删除成功");
    }

    @ApiOperation(value = "医疗废物列表")
    @PostMapping(value = "/selectListJunk")
    public BaseResponse<List<SelectListJunkDto>> selectListJunk(@RequestBody @Validated SelectListJunkVo selectListJunkVo ) {
        List<SelectListJunkDto> list= appointmentJunkService.selectListJunk(selectListJunkVo);
        return success(list);
    }

    @ApiOperation(value = "医疗废物详情修改")
    @PostMapping(value = "/editJunkDetail")
    public BaseResponse<String> editJunkDetail(@RequestBody @Validated UpdateJunkVo updateJunkVo) {
        String result = appointmentJunkService.editJunkDetail(updateJunkVo);
        if ("NO".equals(result)) {
            return error("修改失败");
        }
        return success("修改成功");
    }
}
