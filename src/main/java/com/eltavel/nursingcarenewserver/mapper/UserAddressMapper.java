/*
 * User address access: generic BaseMapper CRUD plus a lookup of one address by its Integer id.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;

import org.mapstruct.Mapper;

/**
 * <p>
 * 用户地址表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface UserAddressMapper extends BaseMapper<UserAddress> {

    UserAddress queryById(Integer id);

}
