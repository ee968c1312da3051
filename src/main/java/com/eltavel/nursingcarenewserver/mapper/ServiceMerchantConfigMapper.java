/*
 * Service merchant config access with only the generic CRUD inherited from MyBatis-Plus
 * BaseMapper.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ServiceMerchantConfig;

import org.mapstruct.Mapper;

@Mapper
public interface ServiceMerchantConfigMapper extends BaseMapper<ServiceMerchantConfig> {
}
