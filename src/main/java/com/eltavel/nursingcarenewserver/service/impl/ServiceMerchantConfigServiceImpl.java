package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ServiceMerchantConfigMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ServiceMerchantConfig;
import com.eltavel.nursingcarenewserver.service.ServiceMerchantConfigService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务商配置 服务实现类
 * </p>
 *
 */
@Service
public class ServiceMerchantConfigServiceImpl extends ServiceImpl<ServiceMerchantConfigMapper, ServiceMerchantConfig> implements ServiceMerchantConfigService {

}
