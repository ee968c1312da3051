/*
 * Gives BaseMapper CRUD for ProductCategory rows plus a query that returns the whole category
 * holding the largest sequence value.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory;

import org.mapstruct.Mapper;

@Mapper
public interface ProductCategoryMapper extends BaseMapper<ProductCategory> {
    /**
    * @Description: (查询出最大的排序)
    * @return: com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory
    */
    ProductCategory selectMaxSequence();
}
