package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalAggregationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalConfigDto;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveHospitalConfigVo;
import com.ebaiyihui.framework.response.BaseResponse;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface HospitalConfigService extends IService<HospitalConfig> {

    /**
     * 保存或更新平台路费配置（按appCode）
     */
    BaseResponse<String> saveOrUpdateConfig(SaveHospitalConfigVo saveHospitalConfigVo);

    /**
     * 按机构查询路费设置
     */
    HospitalConfigDto getConfigByOrganId(Integer organId);

    /**
     * 按平台查询路费设置
     */
    HospitalConfig getConfigByAppCode(String appCode);

    /**
     * 平台配置与医院信息（doctor-user）聚合；任一缺失时返回null
     */
    HospitalAggregationDto getHospitalAggregation(Integer organId, String appCode);
}
