/*
 * Manages product categories on top of MyBatis-Plus CRUD for ProductCategory rows. It covers
 * editing under an appCode, deleting through a DeleteVo, ordering by a sequence value, and listing
 * for the management side and the mini-program side.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductCategoryManagementDto;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductCategoryVo;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * selectMaxSequence returns the whole category row holding the highest sequence value, not the
 * number alone. The two list calls differ in result type: the management side gets
 * ProductCategoryManagementDto objects, while the patient side gets raw ProductCategory entities.
 */
public interface ProductCategoryService extends IService<ProductCategory> {

    /**
     * 编辑商品分类
     * @param appCode
     * @param updateProductCategoryVo
     * @return
     */
    BaseResponse<String> updateProductCategory(String appCode, UpdateProductCategoryVo updateProductCategoryVo);

    /**
     * 删除商品分类
     * @param deleteVo
     * @return
     */
    BaseResponse<String> deleteProductCategory(DeleteVo deleteVo);

    /**
     * 根据sequence最大值
     * @return
     */
    ProductCategory selectMaxSequence();

    /**
     * 商品分类排序管理
     * @param sequenceProductCategoryVo
     * @return
     */
    Boolean sequenceProductCategory(SequenceProductCategoryVo sequenceProductCategoryVo);

    /**
     * 商品分类列表（运管端）
     * @param organId
     * @param appCode
     * @return
     */
    List<ProductCategoryManagementDto> getListProductCategoryManagement(Integer organId, String appCode);

    /**
     * 商品分类列表（小程序端）
     * @param organId
     * @param appCode
     * @return
     */
    List<ProductCategory> getListProductCategoryPatient(Integer organId, String appCode);
}
