/*
 * Product subitem access: BaseMapper CRUD plus single-row lookups by numeric id or by view id,
 * with @Param binding the id as "id".
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;

import org.apache.ibatis.annotations.Param;
import org.mapstruct.Mapper;

/**
 * <p>
 * 商品收支关系表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ProductSubitemMapper extends BaseMapper<ProductSubitem> {


    ProductSubitem queryById(@Param("id") Long id);

    ProductSubitem queryByViewId(String viewId);

}
