/*
 * Lists specifications and, for a chosen specification, its values, for the management side of
 * package details. Both handlers pass straight through to SpecificationService. The class extends
 * BaseResponse, so it builds its responses through the inherited success method.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.entity.Specification;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;
import com.eltavel.nursingcarenewserver.service.SpecificationService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/specification")
@Api(tags = "规格管理API")
public class SpecificationController extends BaseResponse {

    @Autowired
    private SpecificationService specificationService;

    @ApiOperation("管理端套餐详情规格列表")
    @GetMapping("/managementSpecificationList")
    public BaseResponse<List<Specification>> managementSpecificationList() {
        List<Specification> list = specificationService.managementSpecificationList();
        // This unqualified success call resolves to the method inherited from BaseResponse, which
        // this controller extends.
        return success(list);
    }

    @ApiOperation("管理端套餐详情子规格列表")
    @GetMapping("/managementSpecificationValueList")
    public BaseResponse<List<SpecificationValue>> managementSpecificationValueList(@RequestParam("specificationId") Long specificationId) {
        // The specificationId parameter is required, so a request without it is rejected before
        // the service is asked for that specification's values.
        List<SpecificationValue> list = specificationService.managementSpecificationValueList(specificationId);
        return success(list);
    }



}
