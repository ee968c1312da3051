/*
 * Adds follow-up doctors to a product and pages through the doctor list, forwarding both requests
 * to ProductDoctorService. Saving uses a string result in which only the literal "NO" signals
 * failure. Any other value, including null, is reported as success.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorListPageDto;
import com.eltavel.nursingcarenewserver.pojo.vo.ProductDoctorListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductDoctorVo;
import com.eltavel.nursingcarenewserver.service.ProductDoctorService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description   :  套餐复诊医生Controller
 */
@RestController
@RequestMapping(value = "/api/v1/product-doctor")
@Api(tags = "套餐复诊医生API")
public class ProductDoctorController extends BaseResponse {

    @Autowired
    private ProductDoctorService productDoctorService;

    /**
     * @Description 添加复诊医生
     */
    @ApiOperation(value = "添加复诊医生")
    @PostMapping(value = "/saveProductDoctor")
    public BaseResponse<String> saveProductDoctor(@RequestBody @Validated SaveProductDoctorVo  saveProductDoctorVo) {
        String result = productDoctorService.saveProductDoctor(saveProductDoctorVo);
        // On failure the response message is the string "NO" itself, not a descriptive text.
        if("NO".equals(result)) {
            return error(result);
        }
        // The service's result string is discarded, and callers always get the fixed success text.
        return success("保存成功");
    }



    /**
     * @Description 查询医生列表分页
     */
    @ApiOperation(value = "查询医生列表分页")
    @PostMapping(value = "/getDoctorListPage")
    public BaseResponse<ProductDoctorListPageDto> getDoctorListPage(@RequestBody @Validated ProductDoctorListVo productDoctorListVo) {
        // The paging parameters travel inside the validated body, and the page DTO is returned
        // unchanged.
        ProductDoctorListPageDto result = productDoctorService.getDoctorListPage(productDoctorListVo);
        return success(result);
    }

}
