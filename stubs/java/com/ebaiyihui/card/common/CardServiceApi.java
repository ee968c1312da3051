/*
 * Stand-in for the maker's client library (served by no registry): the card service's
 * API, with the methods this project calls. Requests go over HTTP to the card-service stand-in.
 */
package com.ebaiyihui.card.common;

import com.ebaiyihui.card.common.vo.CardDetailsInfoReqVO;
import com.ebaiyihui.card.common.vo.CardDetailsInfoRespVO;
import com.ebaiyihui.card.common.vo.RegisterCardReqVO;
import com.ebaiyihui.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public interface CardServiceApi {

    @PostMapping("/card/api/registerOrBindCard")
    BaseResponse<CardDetailsInfoRespVO> registerOrBindCard(@RequestBody RegisterCardReqVO reqVO);

    @PostMapping("/card/api/getCardDetail")
    BaseResponse<CardDetailsInfoRespVO> getCardDetail(@RequestBody CardDetailsInfoReqVO reqVO);

    @PostMapping("/card/api/findByPatientId")
    BaseResponse<CardDetailsInfoRespVO> findByPatientId(@RequestParam("patientId") String patientId);
}
