package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ServiceMerchantConfig;

/**
 * <p>
 * 服务商家配置表 服务类
 * </p>
 *
 */
public interface ServiceMerchantConfigService extends IService<ServiceMerchantConfig> {

}
