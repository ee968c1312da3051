/*
 * Carries a hospital's platform configuration together with its basic organization info from the
 * doctor-user API, so both travel as one object.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok supplies accessors and a builder.
 */
@AllArgsConstructor
@Data
@NoArgsConstructor
@Builder
public class HospitalAggregationDto {

    @ApiModelProperty("平台配置信息")
    private HospitalConfig hospitalConfig;

    @ApiModelProperty("医院信息")
    private OrganBasicInfoRespVO organBasicInfoRespVO;
}
