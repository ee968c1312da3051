/*
 * Declares user address operations over the MyBatis-Plus IService for UserAddress: save, list by
 * user, fetch one, delete, set default, update, and a price lookup by distance.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DistanceDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryUserAddressDto;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveUserAddressVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateUserAddressVo;

import java.util.List;

/**
 * <p>
 * 用户地址表 服务类
 * </p>
 *
 */
public interface UserAddressService extends IService<UserAddress> {

    String saveUserAddress(SaveUserAddressVo userAddressVo);

    List<QueryUserAddressDto> selectUserAddressByUserId(Long userId, String appCode, Long organId);

    QueryUserAddressDto selectUserAddressByAddrId(Long addrId, Integer organId, String appCode);

    String deleteUserAddress(Long addrId);

    /**
     * Takes the address and its owner's user id together with the isDefault flag.
     */
    String updateUserAddressIsDefault(Long addrId, Long userId, Integer isDefault);

    String updateUserAddress(UpdateUserAddressVo userAddressVo);

    /**
     * Latitude and longitude are primitive doubles, so callers must always pass them and cannot
     * pass null.
     */
    DistanceDto getDistancePrice(double latitude, double longitude, Integer organId, String appCode);
}
