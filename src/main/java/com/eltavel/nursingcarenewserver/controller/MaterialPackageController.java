/*
 * Serves create, list, detail, edit and delete requests for material packages and their items,
 * each delegating to MaterialPackageService. Organization and application scope arrive as organId
 * and appCode headers and are passed to the service together with the body or query values. Save
 * and edit get a plain string from the service and turn it into a response here. List, delete,
 * detail and item deletion return the service's BaseResponse untouched. Because the class extends
 * BaseResponse, success() and error() are inherited helpers.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DetailMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ManagementMaterialListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryListMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveMaterialVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateMaterialPackageVo;
import com.eltavel.nursingcarenewserver.service.MaterialPackageService;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
 * <p>
 * 耗材包 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/api/v1/material-package")
@Api(tags = "耗材管理API")
public class MaterialPackageController extends BaseResponse {


    @Autowired
    private MaterialPackageService materialPackageService;


    @ApiOperation(value = "新增耗材")
    @PostMapping("/saveMaterialPackage")
    public BaseResponse<String> saveMaterialPackage(@RequestBody SaveMaterialVo saveMaterialVo,
                                                    @RequestHeader("organId") Integer organId) {

        // The service reports success with the exact string YES, and any other value is treated as
        // an error message.
        String flag = materialPackageService.saveMaterialPackage(saveMaterialVo,organId);

        if ("YES".equals(flag)){
            return success();
        }else {
            // The returned text becomes the error message. A null flag also ends up here, because
            // the literal-first equals check returns false instead of throwing.
            return error(flag);
        }

    }

    @ApiOperation(value = "耗材列表")
    @GetMapping("/queryListMaterial")
    public BaseResponse<PageResult<QueryListMaterialDto>> queryListMaterial(@RequestHeader("appCode") String appCode,
                                                                            @RequestHeader("organId") Integer organId,
                                                                            @RequestParam(value = "search",required = false,defaultValue = "") String search,
                                                                            @RequestParam(value = "pageIndex",defaultValue = "1") Long pageIndex,
                                      @RequestParam(value = "pageSize",defaultValue = "20") Long pageSize) {
        // An absent search becomes an empty string, and paging defaults to page 1 with size 20. A
        // request carrying only the two headers therefore asks the service for page 1 of 20 with
        // no search text.
        return materialPackageService.queryListMaterial(appCode,organId,search,pageIndex,pageSize);

    }

    @ApiOperation(value = "耗材删除")
    @GetMapping("/deleteMaterialPackage")
    public BaseResponse<String> deleteMaterialPackage(@RequestParam("packageViewIds") List<String> packageViewIds) {

        // Spring splits a comma-separated packageViewIds value such as a,b into a two-element
        // list; repeating the parameter works too.
        return materialPackageService.deleteMaterialPackage(packageViewIds);

    }

    @ApiOperation(value = "耗材详情")
    @GetMapping("/detailMaterialPackage")
    public BaseResponse<DetailMaterialDto> detailMaterialPackage(@RequestParam("packageViewId") String packageViewId) {
        return materialPackageService.detailMaterialPackage(packageViewId);
    }

    @ApiOperation(value = "子耗材删除")
    @PostMapping("/deleteMaterialItem")
    public BaseResponse<String> deleteMaterialItem(@RequestBody @Validated DeleteMaterialItemVo deleteMaterialItemVo) {
        // @Validated checks the DeleteMaterialItemVo constraints before this call, so an invalid
        // body is rejected without reaching the service.
        return materialPackageService.deleteMaterialItem(deleteMaterialItemVo);
    }

    @ApiOperation(value = "耗材编辑")
    @PostMapping("/updateMaterialPackage")
    public BaseResponse<String> updateMaterialPackage(@RequestHeader("appCode") String appCode,
                                                      @RequestHeader("organId")Integer organId,
                                                      @RequestBody @Validated UpdateMaterialPackageVo updateMaterialPackageVo) {
        // Follows the same YES convention as saving: the header scope and the validated body go to
        // the service, and any other returned text becomes the error message.
        String flag = materialPackageService.updateMaterialPackage(appCode,organId,updateMaterialPackageVo);

        if ("YES".equals(flag)){
            return success();
        }else {
            return error(flag);
        }
    }

    @ApiOperation(value = "管理端套餐详情耗材列表")
    @GetMapping("/managementMaterialList")
    public BaseResponse<List<ManagementMaterialListDto>> managementMaterialList(@RequestHeader("appCode") String appCode,
                                                                                @RequestHeader("organId")Integer organId) {
        List<ManagementMaterialListDto> list = materialPackageService.managementMaterialList(appCode,organId);
        // No paging or search applies here; the whole list for the appCode and organId pair is
        // wrapped as success.
        return success(list);
    }

}
