package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface HospitalConfigService extends IService<HospitalConfig> {

}
