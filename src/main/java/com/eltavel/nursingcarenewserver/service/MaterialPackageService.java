/*
 * Manages nursing material packages on top of MyBatis-Plus CRUD for MaterialPackage rows: create,
 * paged search, detail, edit and delete whole packages, and remove single items from a package.
 * Packages are scoped by appCode and organId, but saveMaterialPackage takes only organId beside
 * its vo. The delete, detail and item-delete calls take ids or a vo alone. Results come back bare
 * (String or List) or wrapped in BaseResponse, depending on the call.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ManagementMaterialListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryListMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialPackage;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveMaterialVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateMaterialPackageVo;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

public interface MaterialPackageService extends IService<MaterialPackage> {

    /**
     * 新增护理包
     *
     * @param saveMaterialVo
     * @return
     */
    String saveMaterialPackage(SaveMaterialVo saveMaterialVo, Integer organId);

    /**
     * 护理包分页列表
     *
     * @param appCode
     * @param organId
     * @param search
     * @param pageIndex
     * @param pageSize
     * @return
     */
    BaseResponse<PageResult<QueryListMaterialDto>> queryListMaterial(String appCode, Integer organId, String search, Long pageIndex, Long pageSize);

    /**
     * 删除护理包
     *
     * @param materialPackageIds
     * @return
     */
    BaseResponse<String> deleteMaterialPackage(List<String> materialPackageIds);

    /**
     * 护理包详情
     *
     * @param materialPackageId
     * @return
     */
    BaseResponse<DetailMaterialDto> detailMaterialPackage(String materialPackageId);

    /**
     * 删除护理包材料
     *
     * @param deleteMaterialItemVo
     * @return
     */
    BaseResponse<String> deleteMaterialItem(DeleteMaterialItemVo deleteMaterialItemVo);

    /**
     * 编辑护理包
     *
     * @param appCode
     * @param organId
     * @param updateMaterialPackageVo
     * @return
     */
    String updateMaterialPackage(String appCode, Integer organId, UpdateMaterialPackageVo updateMaterialPackageVo);

    /**
     * Returns an unpaged list for the management side, scoped by appCode and organId like
     * queryListMaterial, but with no search text or paging.
     */
    List<ManagementMaterialListDto> managementMaterialList(String appCode, Integer organId);
}
