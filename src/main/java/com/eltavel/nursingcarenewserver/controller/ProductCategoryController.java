/*
 * Serves creation, editing, deletion, drag ordering and listing of product categories (navigation
 * items) under /api/v1/product-category. Creation is done in the controller itself. It rejects a
 * name already used under the same appCode, gives the new row the next sequence after the current
 * maximum, saves it, then reads the row back by its generated viewId to return the database id.
 * The other endpoints forward to ProductCategoryService, some after copying header values into the
 * request.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.eltavel.nursingcarenewserver.manage.DoctorRemoteManage;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductCategoryManagementDto;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductCategoryVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductCategoryVo;
import com.eltavel.nursingcarenewserver.service.ProductCategoryService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ Description   :  套餐分类Controller
 */
@RestController
@RequestMapping(value = "/api/v1/product-category")
@Api(tags = "套餐分类管理API")
public class ProductCategoryController extends BaseResponse {

    @Autowired
    private ProductCategoryService productCategoryService;

    @Resource
    private DoctorRemoteManage doctorRemoteManage;

    /**
     * @Description  套餐分类(导航栏)新建
     */
    @ApiOperation(value = "套餐分类(导航栏)新建")
    @PostMapping(value = "/saveProductCategory")
    public BaseResponse<String> saveProductCategory(@RequestHeader("organId") Integer organId,
                                                    @RequestHeader("appCode") String appCode,
                                                    @RequestBody @Validated SaveProductCategoryVo saveProductCategoryVo) {

        // Uniqueness is scoped to the tenant. The same name may exist under a different appCode,
        // but not twice under one.
        QueryWrapper<ProductCategory> wrapper = new QueryWrapper<>();
        wrapper.eq("name",saveProductCategoryVo.getName())
                .eq("app_code", appCode);
        // The MyBatis-Plus getOne(wrapper) expects at most one match and throws if several rows
        // already share this name and appCode.
        ProductCategory category = productCategoryService.getOne(wrapper);
        if(category != null) {
            return BaseResponse.error("分类名已存在，请重新输入");
        }
        // The maximum is looked up with no appCode argument. A returned maximum of 4 gives the new
        // category sequence 5, and a null result (no rows) gives 1.
        ProductCategory productCategoryMax = productCategoryService.selectMaxSequence();
        ProductCategory productCategory = new ProductCategory();
        // The UUID viewId is the key used after the save to find this row again.
        productCategory.setViewId(UniqueKeyGenerator.generateUUID());
        productCategory.setName(saveProductCategoryVo.getName());
        // The request's url field is stored as the category icon.
        productCategory.setIcon(saveProductCategoryVo.getUrl());
        productCategory.setIsDisplayedHome(saveProductCategoryVo.getIsDisplayedHome());
        //赋值多租户
        productCategory.setAppCode(appCode);
        if (productCategoryMax == null) {
            productCategory.setSequence(1);
        }else {
            productCategory.setSequence(productCategoryMax.getSequence() + 1);
        }
        boolean saveBoolean = productCategoryService.save(productCategory);

        if (saveBoolean){
            // The saved row is re-fetched by viewId and its id is returned as a string. This
            // relies on the viewId matching exactly one row.
            return BaseResponse.success(productCategoryService.getOne(new QueryWrapper<ProductCategory>().eq("view_id",productCategory.getViewId())).getId().toString());
        }else {
            return BaseResponse.error("失败");
        }

    }

    /**
     * @Description  套餐分类(导航栏)修改
     */
    @ApiOperation(value = "套餐分类(导航栏)修改")
    @PostMapping(value = "/updateProductCategory")
    public BaseResponse<String> updateProductCategory(@RequestHeader("organId") Integer organId,
                                                      @RequestHeader("appCode") String appCode,
                                                      @RequestBody @Validated UpdateProductCategoryVo updateProductCategoryVo) {
        // The organId header overwrites any organId in the body before the service sees it.
        updateProductCategoryVo.setOrganId(organId);
        return productCategoryService.updateProductCategory(appCode,updateProductCategoryVo);
    }

    /**
     * @Description  套餐分类(导航栏)删除
     */
    @ApiOperation(value = "套餐分类(导航栏)删除")
    @PostMapping(value = "/deleteProductCategory")
    public BaseResponse<String> deleteProductCategory(@RequestBody @Validated DeleteVo deleteVo) {
        // Deletion uses only the body; no tenant header is read on this path.
        return productCategoryService.deleteProductCategory(deleteVo);
    }


    /**
     * @methodName sequenceProductCategory
     * @description 套餐分类(导航栏)拖拽排序
     */
    @ApiOperation(value = "套餐分类(导航栏)拖拽排序")
    @PostMapping(value = "/sequenceProductCategory")
    public BaseResponse<String> sequenceProductCategory(@RequestBody @Validated SequenceProductCategoryVo sequenceProductCategoryVo) {
        // The Boolean result maps to an empty success or to the fixed sort-failure message.
        Boolean flag = productCategoryService.sequenceProductCategory(sequenceProductCategoryVo);
        if(flag) {
            return success();
        }else  {
            return error("排序失败");
        }
    }

    /**
     * @methodName getListProductCategoryManagement
     * @description 套餐分类(导航栏)展示综管
     */
    @ApiOperation(value = "套餐分类(导航栏)展示综管")
    @GetMapping(value = "/getListProductCategoryManagement")
    public BaseResponse<List<ProductCategoryManagementDto>> getListProductCategoryManagement(@RequestHeader("organId") Integer organId,
                                                                                             @RequestHeader("appCode") String appCode) {
        // organId and appCode come from the headers and go straight to the service, which applies
        // them when building the management list.
        List<ProductCategoryManagementDto> productCategories = productCategoryService.getListProductCategoryManagement(organId,appCode);
        return success(productCategories);
    }

    /**
     * @Description  套餐分类(导航栏)展示患者端
     */
    @ApiOperation(value = "套餐分类(导航栏)展示患者端")
    @GetMapping(value = "/getListProductCategoryPatient")
    public BaseResponse<List<ProductCategory>> getListProductCategoryPatient(@RequestHeader("organId") Integer organId,
                                                                              @RequestHeader("appCode") String appCode) {
        List<ProductCategory> productCategories = productCategoryService.getListProductCategoryPatient(organId,appCode);
        return success(productCategories);
    }

}
