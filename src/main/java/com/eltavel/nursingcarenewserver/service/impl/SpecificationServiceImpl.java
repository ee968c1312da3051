/*
 * Lists all specifications, and the values that belong to one specification, through two
 * MyBatis-Plus mappers. When nothing is found, each list method returns a new empty list instead
 * of the mapper's result, so callers always get a non-null list.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.SpecificationMapper;
import com.eltavel.nursingcarenewserver.mapper.SpecificationValueMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Specification;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;
import com.eltavel.nursingcarenewserver.service.SpecificationService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 规格表 服务实现类
 * </p>
 *
 */
@Service
public class SpecificationServiceImpl extends ServiceImpl<SpecificationMapper, Specification> implements SpecificationService {

    @Autowired
    private SpecificationMapper specificationMapper;

    @Autowired
    private SpecificationValueMapper specificationValueMapper;

    @Override
    public List<Specification> managementSpecificationList() {
        // An empty QueryWrapper adds no conditions, so every row of the table is read.
        List<Specification> specificationList = specificationMapper.selectList( new QueryWrapper<>() );
        if(CollectionUtils.isNotEmpty( specificationList )){
            return specificationList;
        }
        return new ArrayList<>();
    }

    @Override
    public List<SpecificationValue> managementSpecificationValueList(Long specificationId) {
        // Only values whose specification_id column equals the given id are returned.
        List<SpecificationValue> valueList= specificationValueMapper.selectList( new QueryWrapper<SpecificationValue>()
                .eq( "specification_id", specificationId ));
        // isNotEmpty is false for both a null and an empty result, so either case falls through to
        // the fresh ArrayList.
        if(CollectionUtils.isNotEmpty( valueList )){
            return valueList;
        }
        return new ArrayList<>();
    }
}
