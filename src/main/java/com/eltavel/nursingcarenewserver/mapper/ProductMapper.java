/*
 * Product data access: MyBatis-Plus BaseMapper CRUD plus lookups by numeric id or view id, a
 * view-id list for an id, and a product list with a matching count, both filtered by app code,
 * category id and organ id.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * <p>
 * 商品表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ProductMapper extends BaseMapper<Product> {

    Product queryById(Long id);

    Product queryByViewId(String viewId);

    List<String> queryViewIds(Long id);
    List<Product> queryByAppCodeAndProductCategoryIdOrOrganId(String appCode, Long productCategoryId, Integer organId);

    int queryCountByOrganId(String appCode, Long productCategoryId, Integer organId);

}
