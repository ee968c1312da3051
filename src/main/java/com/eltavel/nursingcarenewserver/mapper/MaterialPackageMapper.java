package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialPackage;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 耗材数据访问层
 */
@Mapper
public interface MaterialPackageMapper extends BaseMapper<MaterialPackage> {

    /**
     * 根据ID数据查询耗材模板
     * @param id ID
     * @return 耗材模板数据
     */
    MaterialPackage queryById(@Param("id") Long id);

    /**
     * 根据ViewId数据查询耗材模板
     * @param viewId 详情查询
     * @return 耗材模板数据
     */
    MaterialPackage queryByViewId(@Param("viewId") String viewId);
}
