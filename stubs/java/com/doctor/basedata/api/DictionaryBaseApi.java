/*
 * Stand-in for the maker's client library (served by no registry): the base-data
 * service's dictionary API, with the method this project calls.
 */
package com.doctor.basedata.api;

import java.util.List;

import com.doctor.basedata.api.vo.DictionaryResp;
import com.ebaiyihui.framework.response.BaseResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

public interface DictionaryBaseApi {

    @GetMapping("/basedata/api/dictionary/getDictionaryResByParentCode")
    BaseResponse<List<DictionaryResp>> getDictionaryResByParentCode(@RequestParam("parentCode") String parentCode);
}
