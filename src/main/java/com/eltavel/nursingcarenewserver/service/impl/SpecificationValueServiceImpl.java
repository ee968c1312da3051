package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.SpecificationValueMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SpecificationValue;
import com.eltavel.nursingcarenewserver.service.SpecificationValueService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 规格值表 服务实现类
 * </p>
 *
 */
@Service
public class SpecificationValueServiceImpl extends ServiceImpl<SpecificationValueMapper, SpecificationValue> implements SpecificationValueService {

}
