/*
 * Keeps each platform's travel-fee settings and combines them with hospital data from a remote
 * service. saveOrUpdateConfig loads the row by appCode and writes the request onto it, so repeated
 * saves for one appCode reach the same row. Reads by organId or by appCode use getOne with throwEx
 * false, which returns the first match instead of throwing when several rows qualify.
 * getHospitalAggregation joins the platform config with the organ's basic info and returns null if
 * either is missing.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.manage.DoctorRemoteManage;
import com.eltavel.nursingcarenewserver.mapper.HospitalConfigMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalAggregationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalConfigDto;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveHospitalConfigVo;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 路费设置 服务实现类
 * </p>
 * One config row per platform (appCode); the hospital location comes from doctor-user.
 */
@Service
public class HospitalConfigServiceImpl extends ServiceImpl<HospitalConfigMapper, HospitalConfig> implements HospitalConfigService {

    private static final Logger log = LoggerFactory.getLogger(HospitalConfigServiceImpl.class);

    @Resource
    private DoctorRemoteManage doctorRemoteManage;

    @Override
    public BaseResponse<String> saveOrUpdateConfig(SaveHospitalConfigVo saveHospitalConfigVo) {
        // 已有该平台配置则更新，否则新增
        HospitalConfig hospitalConfig = getConfigByAppCode(saveHospitalConfigVo.getAppCode());
        if (Objects.isNull(hospitalConfig)) {
            hospitalConfig = new HospitalConfig();
        }
        // Copying onto a loaded entity keeps its primary key unless the VO supplies one, so
        // saveOrUpdate updates that row; a new entity has no key and is inserted. Spring's
        // copyProperties also copies null values, so a field left empty in the request overwrites
        // the stored one.
        BeanUtils.copyProperties(saveHospitalConfigVo, hospitalConfig);
        boolean saved = this.saveOrUpdate(hospitalConfig);
        if (!saved) {
            return BaseResponse.error("保存路费配置失败");
        }
        return BaseResponse.success();
    }

    @Override
    public HospitalConfigDto getConfigByOrganId(Integer organId) {
        // This lookup filters on the organId column rather than on appCode. A null result means no
        // config row names that hospital.
        HospitalConfig hospitalConfig = this.getOne(new LambdaQueryWrapper<HospitalConfig>()
                .eq(HospitalConfig::getOrganId, organId), false);
        if (Objects.isNull(hospitalConfig)) {
            return null;
        }
        HospitalConfigDto hospitalConfigDto = new HospitalConfigDto();
        BeanUtils.copyProperties(hospitalConfig, hospitalConfigDto);
        return hospitalConfigDto;
    }

    @Override
    public HospitalConfig getConfigByAppCode(String appCode) {
        return this.getOne(new LambdaQueryWrapper<HospitalConfig>()
                .eq(HospitalConfig::getAppCode, appCode), false);
    }

    @Override
    public HospitalAggregationDto getHospitalAggregation(Integer organId, String appCode) {
        // The local config is checked first, so a platform with no settings never triggers the
        // remote organ lookup.
        HospitalConfig hospitalConfig = getConfigByAppCode(appCode);
        if (Objects.isNull(hospitalConfig)) {
            log.info("未查询到平台配置信息,appCode:{}", appCode);
            return null;
        }
        OrganBasicInfoRespVO organBasicInfoRespVO = doctorRemoteManage.queryOrganization(organId);
        if (Objects.isNull(organBasicInfoRespVO)) {
            log.info("未查询到医院信息,organId:{}", organId);
            return null;
        }
        return HospitalAggregationDto.builder()
                .hospitalConfig(hospitalConfig)
                .organBasicInfoRespVO(organBasicInfoRespVO)
                .build();
    }
}
