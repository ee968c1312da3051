package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.service.ProductSubitemService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务项目类型表 服务实现类
 * </p>
 *
 */
@Service
public class ProductSubitemServiceImpl extends ServiceImpl<ProductSubitemMapper, ProductSubitem> implements ProductSubitemService {

}
