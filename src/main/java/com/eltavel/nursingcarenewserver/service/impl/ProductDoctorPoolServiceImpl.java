package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ProductDoctorPoolMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;
import com.eltavel.nursingcarenewserver.service.ProductDoctorPoolService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 套餐负责医生池 服务实现类
 * </p>
 */
@Service
public class ProductDoctorPoolServiceImpl extends ServiceImpl<ProductDoctorPoolMapper, ProductDoctorPool> implements ProductDoctorPoolService {

}
