/*
 * Stand-in for the maker's client library (served by no registry): the doctor-user
 * service's organization API, with the methods this project calls.
 */
package com.doctoruser.api;

import java.util.List;

import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoReqVO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface OrganizationApi {

    @PostMapping("/doctoruser/api/organ/queryOrganBasicInfo")
    BaseResponse<List<OrganBasicInfoRespVO>> queryOrganBasicInfo(@RequestBody OrganBasicInfoReqVO reqVO);

    @PostMapping("/doctoruser/api/organ/queryOrganInfoByIdOrOrganCode")
    BaseResponse<OrganBasicInfoRespVO> queryOrganInfoByIdOrOrganCode(@RequestBody BaseDTO baseDTO);
}
