/*
 * Gives BaseMapper CRUD for MaterialItem rows plus a list query that takes a MaterialItem as its
 * filter object.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * @Description 耗材项目表DAO层
 */
@Mapper
public interface MaterialItemMapper extends BaseMapper<MaterialItem> {
    List<MaterialItem> queryList(MaterialItem materialItem);
}
