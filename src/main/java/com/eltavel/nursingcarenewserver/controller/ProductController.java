/*
 * Exposes product (package) management endpoints for the admin side and list and detail endpoints
 * for the patient-side mini program, all forwarded to ProductService. Save and update share a
 * string protocol with the service: the literal "YES" means success and any other string is
 * returned as the error message. Top, marketable and delete return a Boolean, which maps to an
 * empty success or a fixed failure message. List and detail calls wrap the service result in
 * success directly.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListChildDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListDto;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.MarketableProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SmallProgramProductListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.TopProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductVo;
import com.eltavel.nursingcarenewserver.service.ProductService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ Description   :  套餐管理Controller
 */
@RestController
@RequestMapping(value = "/api/v1/product")
@Api(tags = "套餐管理API")
public class ProductController extends BaseResponse {

    @Autowired
    private ProductService productService;

    /**
     * @Description  套餐新建
     */
    @ApiOperation(value = "套餐新建")
    @PostMapping(value = "/saveProduct")
    public BaseResponse<String> saveProduct(@RequestHeader("organId") Integer organId,
                                          @RequestHeader("appCode") String appCode,
                                          @RequestBody @Validated SaveProductVo saveProductVo) {
        // Only appCode is copied from the headers into the body; the required organId header is
        // not forwarded.
        saveProductVo.setAppCode(appCode);
        String flag = productService.saveProduct(saveProductVo);
        // "YES".equals tolerates a null flag. A null result falls into the error branch and comes
        // back as an error with a null message.
        if("YES".equals(flag))  {
            return success();
        }else  {
            return error(flag);
        }
    }

    /**
     * @methodName topProduct
     * @description 套餐置顶/取消置顶
     */
    @ApiOperation(value = "套餐置顶/取消置顶")
    @PostMapping(value = "/topProduct")
    public BaseResponse<String> topProduct(@RequestBody @Validated TopProductVo topProductVo) {
        Boolean flag = productService.topProduct(topProductVo);
        if(flag)  {
            return success();
        }else  {
            return error("失败");
        }
    }

    /**
     * @Description  套餐上架/下架
     */
    @ApiOperation(value = "套餐上架/下架")
    @PostMapping(value = "/marketableProduct")
    public BaseResponse<String> marketableProduct(@RequestBody @Validated MarketableProductVo marketableProductVo) {
        Boolean flag = productService.marketableProduct(marketableProductVo);
        if(flag)  {
            return success();
        }else  {
            return error("失败");
        }
    }

    /**
     * @Description  套餐列表
     */
    @ApiOperation(value = "套餐列表")
    @PostMapping(value = "/selectListProduct")
    public BaseResponse<List<SelectListProductDto>> selectListProduct(@RequestBody @Validated SelectListProductVo selectListProductVo) {
       // With no category viewId the endpoint returns success with a null payload instead of
       // querying, so callers must treat null as an empty list.
       if(selectListProductVo.getProductCategoryViewId() == null) {
           return success(null);
       }
        List<SelectListProductDto> pageResult = productService.selectListProduct(selectListProductVo);
        return success(pageResult);
    }

    /**
     * @Description  套餐删除
     */
    @ApiOperation(value = "套餐删除")
    @PostMapping(value = "/deleteProduct")
    public BaseResponse<String> deleteProduct(@RequestBody @Validated DeleteVo deleteVo) {
        Boolean flag = productService.deleteProduct(deleteVo);
        if(flag)  {
            return success();
        }else  {
            return error("失败");
        }
    }

    /**
     * @Description  套餐详情
     */
    @ApiOperation(value = "套餐详情")
    @GetMapping(value = "/detailProduct")
    public BaseResponse<DetailProductDto> detailProduct(@RequestParam("viewId") String viewId) {
        // viewId is a required query parameter. Whatever the service returns, including null, is
        // wrapped as success.
        DetailProductDto detailProductDto = productService.detailProduct(viewId);
        return  success(detailProductDto);
    }

    /**
     * @Description  套餐编辑
     */
    @ApiOperation(value = "套餐编辑")
    @PostMapping(value = "/updateProduct")
    public BaseResponse<String> updateProduct(@RequestHeader("appCode") String appCode,
                                              @RequestHeader("organId") Integer organId,
                                              @RequestBody @Validated UpdateProductVo updateProductVo) {
        // The header values reach the service in a map keyed "appCode" and "organId", so these key
        // strings must match what the service reads.
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("appCode",appCode);
        headerMap.put("organId",organId);
        String flag = productService.updateProduct(updateProductVo,headerMap);
        if("YES".equals(flag))  {
            return success();
        }else  {
            return error(flag);
        }
    }

    /**
     * @Description  患者端-套餐列表首页
     */
    @ApiOperation(value = "患者端-套餐列表首页")
    @GetMapping(value = "/smallProgramHomeProductList")
    public BaseResponse<List<SmallProgramProductListDto>> smallProgramHomeProductList(@RequestHeader("organId") Integer organId,
                                                                                      @RequestHeader("appCode") String appCode) {
        // Only appCode narrows the home list; the organId header is bound but not passed on.
        List<SmallProgramProductListDto> pageResult = productService.smallProgramHomeProductList(appCode);
        return success(pageResult);
    }

    /**
     * @Description  患者端-套餐列表
     */
    @ApiOperation(value = "患者端-套餐列表")
    @PostMapping(value = "/smallProgramProductList")
    public BaseResponse<List<SmallProgramProductListChildDto>> smallProgramProductList(@RequestHeader("organId") Integer organId,
                                                                            @RequestBody @Validated SmallProgramProductListVo smallProgramProductListVo) {
        // The service receives just the body, and neither header value is forwarded.
        List<SmallProgramProductListChildDto> pageResult = productService.smallProgramProductList(smallProgramProductListVo);
        return success(pageResult);
    }

    /**
     * @Description  患者端-下单套餐详情
     */
    @ApiOperation(value = "患者端-下单套餐详情")
    @GetMapping(value = "/smallProgramProductDetail")
    public BaseResponse<SmallProgramProductDetailDto> smallProgramProductDetail(@RequestHeader("appCode") String appCode,
                                                        @RequestParam("viewId") String viewId, @RequestParam Integer organId) {
        // Here organId comes from a query parameter rather than a header, while appCode still
        // comes from the header.
        SmallProgramProductDetailDto pageResult = productService.smallProgramProductDetail(viewId,organId,appCode);
        return success(pageResult);
    }

}
