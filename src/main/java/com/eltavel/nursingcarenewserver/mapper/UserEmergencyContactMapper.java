package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.UserEmergencyContact;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 紧急联系人表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface UserEmergencyContactMapper extends BaseMapper<UserEmergencyContact> {

}
