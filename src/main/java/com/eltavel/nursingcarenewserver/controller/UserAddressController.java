/*
 * Handles a user's delivery addresses: saving, listing, reading one, deleting, switching the
 * default flag and editing. It also prices delivery from a latitude/longitude pair. Each handler
 * passes its header and query values to UserAddressService and wraps the result in a success
 * response. The single-address read is the only handler that checks for a missing result. The
 * appCode comes from a header on the save, list, read and pricing endpoints. Delete, default
 * switching and editing identify the address only by the ids they are given.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DistanceDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryUserAddressDto;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveUserAddressVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateUserAddressVo;
import com.eltavel.nursingcarenewserver.service.UserAddressService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户地址信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/server/user-address")
@Api(tags = "用户地址管理API")
public class UserAddressController {

    @Autowired
    private UserAddressService userAddressService;


    @PostMapping("/save/user/address")
    @ApiOperation(value = "用户新增地址信息")
    public BaseResponse<String> saveUserAddress(@RequestHeader(value = "appCode") String appCode,
                                             @RequestHeader(value = "organId") Integer organId,
                                             @RequestBody @Validated SaveUserAddressVo saveUserAddressVo) {
        // The header appCode is written into the VO before saving, so it replaces any appCode the
        // body carried.
        saveUserAddressVo.setAppCode(appCode);
        String ret = userAddressService.saveUserAddress(saveUserAddressVo);
        return BaseResponse.success(ret);
    }

    @GetMapping("/select/user/address/by/userId")
    @ApiOperation(value = "获取用户的地址列表")
    public BaseResponse<List<QueryUserAddressDto>> selectUserAddressByUserId(@RequestHeader(value = "appCode") String appCode,
                                                                             @RequestParam(value="organId") Long organId,
                                                                             @RequestParam(value="userId") Long userId) {
        // The service takes userId, appCode and organId in that order, which differs from the
        // order of the parameters here. Note that organId is bound as a Long here but as an
        // Integer in the other handlers.
        List<QueryUserAddressDto> queryUserAddressDtoList = userAddressService.selectUserAddressByUserId(userId, appCode, organId);
        return BaseResponse.success(queryUserAddressDtoList);
    }

    @GetMapping("/select/user/address/by/id")
    @ApiOperation(value = "根据地址唯一标识获取地址详情")
    public BaseResponse<QueryUserAddressDto> selectUserAddressByAddrId(@RequestHeader(value = "appCode") String appCode,
                                                                       @RequestParam(value="organId") Integer organId,
                                                                       @RequestParam(value="addrId") Long addrId) {
        // The argument order here is addrId, organId, appCode, which is not the same as in the
        // list call above.
        QueryUserAddressDto queryUserAddressDto = userAddressService.selectUserAddressByAddrId(addrId, organId,appCode);
        // A null result becomes an error response instead of a success with an empty body.
        if (Objects.isNull(queryUserAddressDto)) {
            return BaseResponse.error("用户地址信息不存在");
        }
        return BaseResponse.success(queryUserAddressDto);
    }

    @GetMapping("/delete/user/address")
    @ApiOperation(value = "删除用户地址信息")
    public BaseResponse<String> deleteUserAddress(@RequestParam(value="addrId") Long addrId) {
        // Only addrId is passed, so the service gets no user or appCode to scope the delete.
        String str = userAddressService.deleteUserAddress(addrId);
        return BaseResponse.success(str);
    }



    @GetMapping("/update/user/address/isDefault")
    @ApiOperation(value = "用户修改地址为默认/非默认")
    public BaseResponse<String> updateUserAddressIsDefault(@RequestParam(value="addrId") Long addrId,
                                                           @RequestParam(value="userId") Long userId,
                                                           @RequestParam(value="isDefault") Integer isDefault){
        // The isDefault value is forwarded as given. How other addresses of the same user are
        // affected is up to the service.
        String str = userAddressService.updateUserAddressIsDefault(addrId,userId,isDefault);
        return BaseResponse.success(str);
    }


    @PostMapping("/update/user/address")
    @ApiOperation(value = "用户修改地址信息")
    public BaseResponse<String> updateUserAddress(@RequestBody @Validated UpdateUserAddressVo updateUserAddressVo){
        // @Validated checks the body's constraints before the service updates the address.
        String str = userAddressService.updateUserAddress(updateUserAddressVo);
        return BaseResponse.success(str);
    }

    /**
     * 根据经纬度计算配送费用
     */
    @GetMapping("/get/distance/price")
    @ApiOperation(value = "根据经纬度计算配送费")
    public BaseResponse<DistanceDto> getDistancePrice(@RequestHeader(value = "appCode") String appCode,
                                                      @RequestParam(value = "organId") Integer organId,
                                                      @RequestParam(value="lat") double lat,
                                                      @RequestParam(value="log") double log){
        // The lat and log parameters are primitive doubles, so both must be present and numeric or
        // Spring rejects the request. They are passed first, followed by organId and appCode.
        DistanceDto distancePrice = userAddressService.getDistancePrice(lat, log, organId,appCode);
        return BaseResponse.success(distancePrice);
    }


}
