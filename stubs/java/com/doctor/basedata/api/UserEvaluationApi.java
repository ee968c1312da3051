/*
 * Stand-in for the maker's client library (served by no registry): the base-data
 * service's user evaluation API, with the methods this project calls.
 */
package com.doctor.basedata.api;

import java.util.List;

import com.doctor.basedata.api.dto.PatientEvaluationDTO;
import com.doctor.basedata.api.dto.UcUserEvaluationDTO;
import com.doctor.basedata.api.vo.UcUserEvaluationVO;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public interface UserEvaluationApi {

    @PostMapping("/basedata/api/evaluation/getCommonEvaluationList")
    BaseResponse<List<UcUserEvaluationVO>> getCommonEvaluationList(@RequestBody PatientEvaluationDTO dto);

    @GetMapping("/basedata/api/evaluation/getDoctorEvaluationMsg")
    BaseResponse<List<UcUserEvaluationVO>> getDoctorEvaluationMsg(@RequestParam(value = "doctorId", required = false) String doctorId,
                                                                  @RequestParam(value = "servCode", required = false) String servCode,
                                                                  @RequestParam(value = "admId", required = false) String admId,
                                                                  @RequestParam(value = "productId", required = false) String productId);

    @GetMapping("/basedata/api/evaluation/getDoctorEvaluationMsgPage")
    BaseResponse<PageResult<UcUserEvaluationVO>> getDoctorEvaluationMsgPage(@RequestParam(value = "doctorId", required = false) String doctorId,
                                                                            @RequestParam(value = "servCode", required = false) String servCode,
                                                                            @RequestParam(value = "admId", required = false) String admId,
                                                                            @RequestParam(value = "productId", required = false) String productId,
                                                                            @RequestParam(value = "pageNum", required = false) Integer pageNum,
                                                                            @RequestParam(value = "pageSize", required = false) Integer pageSize);

    @PostMapping("/basedata/api/evaluation/saveEvaluationMsg")
    BaseResponse saveEvaluationMsg(@RequestBody List<UcUserEvaluationDTO> list);
}
