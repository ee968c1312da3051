package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.dto.CommonSickDto;

import java.util.List;

/**
 * <p>
 * 常见病 服务类
 * </p>
 */
public interface CommonSickService {

    /**
     * 查询所有常见病/慢性病
     */
    List<CommonSickDto> findAllDiseaseType();
}
