/*
 * Manages product categories within one app code, using the category mapper for category rows and
 * the product mapper to find products whose product_category_id equals a category's id. Updates
 * and deletes find a category by its view id. A rename is refused when another category in the
 * same app already has the new name, and a delete is refused while any product still points at the
 * category. Order is kept in a sequence column that the reorder method rewrites from list position
 * and that both list methods sort by.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ProductCategoryMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductCategoryManagementDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SequenceProductCategoryVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductCategoryVo;
import com.eltavel.nursingcarenewserver.service.ProductCategoryService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 套餐分类 服务实现类
 * </p>
 *
 */
@Service
public class ProductCategoryServiceImpl extends ServiceImpl<ProductCategoryMapper, ProductCategory> implements ProductCategoryService {

    @Autowired
    private ProductCategoryMapper productCategoryMapper;

    @Autowired
    private ProductMapper productMapper;

    @Override
    public BaseResponse<String> updateProductCategory(String appCode, UpdateProductCategoryVo updateProductCategoryVo) {
        // Looks up a category that already uses the requested name in this app, for the uniqueness
        // check below; this lookup does not filter by view id, so it may find the very row being
        // edited.
        ProductCategory category = productCategoryMapper.selectOne(new QueryWrapper<ProductCategory>().eq("name", updateProductCategoryVo.getName()).eq("app_code", appCode));

        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("view_id", updateProductCategoryVo.getViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(queryWrapper);

        // The duplicate check applies only when the name actually changes. Renaming "A" to "B"
        // while "B" exists returns the error. Saving "A" unchanged skips the check even though the
        // name lookup found the row itself.
        if (productCategory != null && !productCategory.getName().equals(updateProductCategoryVo.getName())) {
            //表示用户修改了分类名称
            if (category != null) {
                return BaseResponse.error("分类名已存在，请重新输入");
            }
        }

        // Stays 0 when no category matches the view id, so that case falls through to the generic
        // failure response.
        Integer updateCount = 0;
        if (productCategory != null) {
            // The request's url becomes the category icon; name and home-display flag are
            // overwritten as given.
            productCategory.setIcon(updateProductCategoryVo.getUrl());
            productCategory.setName(updateProductCategoryVo.getName());
            productCategory.setIsDisplayedHome(updateProductCategoryVo.getIsDisplayedHome());

            UpdateWrapper<ProductCategory> updateWrapper = new UpdateWrapper<>();
            updateWrapper.eq("view_id", updateProductCategoryVo.getViewId());
            updateCount = productCategoryMapper.update(productCategory, updateWrapper);
        }

        if (updateCount != 0) {
            return BaseResponse.success();
        } else {
            return BaseResponse.error("失败");
        }

    }

    /**
     * Deletes a category by view id only when it is empty: a missing category, any linked product,
     * or a delete count other than one all yield an error response.
     */
    @Override
    public BaseResponse<String> deleteProductCategory(DeleteVo deleteVo) {
        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("view_id", deleteVo.getViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(queryWrapper);
        if (productCategory == null) {
            return BaseResponse.error("失败");
        }

        QueryWrapper<Product> queryProductWrapper = new QueryWrapper<>();
        // Products link to a category by its numeric id, not its view id, so the id comes from the
        // row loaded above.
        queryProductWrapper.eq("product_category_id", productCategory.getId());

        List<Product> products = productMapper.selectList(queryProductWrapper);
        if (CollectionUtils.isEmpty(products)) {
            // Reuses the view_id wrapper, so the delete targets the same row that was checked.
            int delete = productCategoryMapper.delete(queryWrapper);
            if (delete != 1) {
                return BaseResponse.error("失败");
            }
            return BaseResponse.success();
        } else {
            return BaseResponse.error("请先移除分类中的套餐再删除分类");
        }
    }

    @Override
    public ProductCategory selectMaxSequence() {
        // Delegates to a custom mapper query.
        return productCategoryMapper.selectMaxSequence();
    }

    /**
     * Sets each category's sequence to its position in the given id list. For ids [7, 3, 9], row 7
     * gets 0, row 3 gets 1 and row 9 gets 2. The method stops with false at the first id that has
     * no row or whose update does not change exactly one row. A false return is a normal return,
     * so under Spring's default rules updates already made in the loop stay committed; only an
     * unchecked exception would roll them back.
     */
    @Override
    @Transactional
    public Boolean sequenceProductCategory(SequenceProductCategoryVo sequenceProductCategoryVo) {
        List<Long> productCategoryIds = sequenceProductCategoryVo.getProductCategoryIds();
        int index = 0;
        for (Long productCategoryId : productCategoryIds) {
            ProductCategory productCategory = this.productCategoryMapper.selectById(productCategoryId);
            if (productCategory == null) {
                return false;
            }
            productCategory.setSequence(index);
            UpdateWrapper<ProductCategory> updateWrapper = new UpdateWrapper<>();
            updateWrapper.eq("id", productCategoryId);
            int update = productCategoryMapper.update(productCategory, updateWrapper);
            if (update != 1) {
                return false;
            }
            ++index;
        }
        return true;
    }

    /**
     * Builds one entry per category of the app in ascending sequence order and runs one product
     * query per category to fill the product count. With no categories it returns an empty list,
     * not null.
     */
    @Override
    public List<ProductCategoryManagementDto> getListProductCategoryManagement(Integer organId, String appCode) {
        List<ProductCategoryManagementDto> list = new ArrayList<>();
        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("app_code", appCode).orderByAsc("sequence");
        List<ProductCategory> productCategories = productCategoryMapper.selectList(queryWrapper);
        if (CollectionUtils.isNotEmpty(productCategories)) {
            for (ProductCategory productCategory : productCategories) {
                ProductCategoryManagementDto productCategoryManagementDto = new ProductCategoryManagementDto();
                productCategoryManagementDto.setId(productCategory.getId());
                productCategoryManagementDto.setViewId(productCategory.getViewId());
                productCategoryManagementDto.setName(productCategory.getName());
                productCategoryManagementDto.setIcon(productCategory.getIcon());
                productCategoryManagementDto.setIsDisplayedHome(productCategory.getIsDisplayedHome());
                productCategoryManagementDto.setSequence(productCategory.getSequence());
                List<Product> productList = productMapper.selectList(new QueryWrapper<Product>().eq("product_category_id", productCategory.getId()));
                // A category with three linked products gets productNum 3; no products gives 0.
                if (CollectionUtils.isNotEmpty(productList)) {
                    productCategoryManagementDto.setProductNum(productList.size());
                } else {
                    productCategoryManagementDto.setProductNum(0);
                }
                list.add(productCategoryManagementDto);
            }
        }
        return list;
    }

    /**
     * Same filter and ordering as the management list, but returns the raw entities without
     * product counts.
     */
    @Override
    public List<ProductCategory> getListProductCategoryPatient(Integer organId, String appCode) {
        QueryWrapper<ProductCategory> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("app_code", appCode).orderByAsc("sequence");
        return productCategoryMapper.selectList(queryWrapper);
    }
}
