/*
 * Manages a user's delivery addresses and prices delivery from an address to a hospital. Saving
 * and both update paths keep at most one default address per user: they first clear the current
 * default row, then write the new one. The read paths and the distance-price query get the
 * hospital's configuration and location through HospitalConfigService and measure the distance
 * with DistanceUtil. They pass that distance to CartItemServiceImpl.getDisTypeAndPrice, whose
 * two-element result becomes a delivery status and a price rounded to two decimals. Organisation
 * names for new addresses come from the remote doctor service.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.manage.DoctorRemoteManage;
import com.eltavel.nursingcarenewserver.mapper.UserAddressMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DistanceDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalAggregationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryUserAddressDto;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveUserAddressVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateUserAddressVo;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.UserAddressService;
import com.eltavel.nursingcarenewserver.utils.DistanceUtil;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 用户地址表 服务实现类
 * </p>
 *
 */
@Service
public class UserAddressServiceImpl extends ServiceImpl<UserAddressMapper, UserAddress> implements UserAddressService {

    private static final Logger log = LoggerFactory.getLogger(UserAddressServiceImpl.class);

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Resource
    private DoctorRemoteManage doctorRemoteManage;

    @Resource
    private HospitalConfigService hospitalConfigService;

    /**
     * Used here only for getDisTypeAndPrice, so delivery status and price follow the same rules as
     * the cart.
     */
    @Resource
    private CartItemServiceImpl cartItemServiceImpl;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveUserAddress(SaveUserAddressVo saveUserAddressVo) {
        Integer noDefault = 0;
        // Finds the user's current default address. It is demoted only when the new address is
        // itself marked default (isDefault equal to 1), so adding a non-default address leaves the
        // old default in place.
        UserAddress isDefault = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", saveUserAddressVo.getUserId()));
        if (Objects.nonNull(isDefault) && Objects.equals(1, saveUserAddressVo.getIsDefault())) {
            // A fresh entity holding just the id and a zero flag is written instead of the loaded
            // row, so the update targets the default flag alone.
            UserAddress userAddress = new UserAddress();
            userAddress.setId(isDefault.getId());
            userAddress.setIsDefault(noDefault);
            userAddressMapper.updateById(userAddress);
        }
        UserAddress userAddress = new UserAddress();
        BeanUtils.copyProperties(saveUserAddressVo, userAddress);
        userAddress.setViewId(UniqueKeyGenerator.generateViewId().toString());
        userAddress.setOrganId(saveUserAddressVo.getOrganId());
        // The organisation lookup runs inside the transaction, so if it throws, the demotion above
        // is rolled back too. If it returns null, the organisation name is left unset.
        OrganBasicInfoRespVO organBasicInfoRespVO = doctorRemoteManage.queryOrganization(saveUserAddressVo.getOrganId());
        userAddress.setAppCode(saveUserAddressVo.getAppCode());
        if (Objects.nonNull(organBasicInfoRespVO)) {
            userAddress.setOrganName(organBasicInfoRespVO.getOrganName());
        }
        userAddressMapper.insert(userAddress);
        return "地址添加成功";
    }

    @Override
    public List<QueryUserAddressDto> selectUserAddressByUserId(Long userId, String appCode, Long organId) {
        List<QueryUserAddressDto> queryUserAddressDtoList = new ArrayList<>();
        List<UserAddress> userAddressList = userAddressMapper.selectList(new QueryWrapper<UserAddress>().eq("user_id", userId));

        HospitalAggregationDto hospitalAggregation = null;
        // A null or zero organId skips the hospital lookup, which leaves isDistribution and
        // addrPrice unset on every returned item; the Long is narrowed with intValue for the
        // config service.
        if (null != organId && 0 != organId) {
            hospitalAggregation = hospitalConfigService.getHospitalAggregation(organId.intValue(),appCode);
        }
        //获取医院地址和平台配置信息
        for (UserAddress userAddress : userAddressList) {
            QueryUserAddressDto queryUserAddressDto = new QueryUserAddressDto();
            BeanUtils.copyProperties(userAddress, queryUserAddressDto);
            // The aggregation is fetched once before the loop and reused for every address. Here a
            // missing aggregation is not an error; the items just carry no pricing.
            if(null!=hospitalAggregation) {
                OrganBasicInfoRespVO organBasicInfoRespVO = hospitalAggregation.getOrganBasicInfoRespVO();
                // Arguments go longitude first, then latitude, for the address and then for the
                // hospital.
                double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(),
                        organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());
                //计算是否可以配送
                getIsDistributionAndAddrPrice(distance, queryUserAddressDto, hospitalAggregation.getHospitalConfig());
            }
            queryUserAddressDtoList.add(queryUserAddressDto);
        }
        return queryUserAddressDtoList;
    }

    @Override
    public QueryUserAddressDto selectUserAddressByAddrId(Long addrId, Integer organId, String appCode) {
        UserAddress userAddress = userAddressMapper.selectById(addrId);
        // A missing address gives null, while a missing hospital configuration below throws
        // BusinessException, so callers see two different failure forms.
        if (Objects.isNull(userAddress)) {
            return null;
        }
        QueryUserAddressDto queryUserAddressDto = new QueryUserAddressDto();
        BeanUtils.copyProperties(userAddress, queryUserAddressDto);
        HospitalAggregationDto hospitalAggregation = hospitalConfigService.getHospitalAggregation(organId, appCode);
        if (Objects.isNull(hospitalAggregation)) {
            throw new BusinessException("未查询到平台及医院配置信息");
        }
        OrganBasicInfoRespVO organBasicInfoRespVO = hospitalAggregation.getOrganBasicInfoRespVO();
        double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(),
                organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());
        //计算是否可以配送
        getIsDistributionAndAddrPrice(distance, queryUserAddressDto, hospitalAggregation.getHospitalConfig());
        return queryUserAddressDto;
    }

    @Override
    public String deleteUserAddress(Long addrId) {
        // Deletes by primary id; the same success message is returned whether or not a row
        // matched.
        userAddressMapper.delete(new QueryWrapper<UserAddress>().eq("id", addrId));
        return "地址删除成功";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String updateUserAddressIsDefault(Long addrId, Long userId, Integer isDefault) {
        int noDefault = 0;
        // Setting the flag to 1 first clears any current default of the same user. If addrId is
        // already the default, it is cleared and then set back to 1, so the end state is
        // unchanged. Setting the flag to 0 clears nothing else and can leave the user with no
        // default.
        if (Objects.equals(1, isDefault)) {
            UserAddress address = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", userId));
            if (Objects.nonNull(address)) {
                UserAddress userAddress = new UserAddress();
                userAddress.setId(address.getId());
                userAddress.setIsDefault(noDefault);
                userAddressMapper.updateById(userAddress);
            }
        }
        UserAddress userAddress = new UserAddress();
        // The entity id is an Integer, so the Long addrId is narrowed with intValue.
        userAddress.setId(addrId.intValue());
        userAddress.setIsDefault(isDefault);
        userAddressMapper.updateById(userAddress);
        return "地址修改成功";
    }

    @Override
    public String updateUserAddress(UpdateUserAddressVo updateUserAddressVo) {
        int noDefault = 0;
        // Same default-switching rule as updateUserAddressIsDefault: when the request marks this
        // address default, the user's current default is cleared first.
        if (Objects.equals(1, updateUserAddressVo.getIsDefault())) {
            UserAddress address = userAddressMapper.selectOne(new QueryWrapper<UserAddress>().eq("is_default", 1).eq("user_id", updateUserAddressVo.getUserId()));
            if (Objects.nonNull(address)) {
                UserAddress userAddress = new UserAddress();
                userAddress.setId(address.getId());
                userAddress.setIsDefault(noDefault);
                userAddressMapper.updateById(userAddress);
            }
        }
        UserAddress userAddress = new UserAddress();
        BeanUtils.copyProperties(updateUserAddressVo, userAddress);
        // The id is taken from addressId and set after the property copy, so it is the id this
        // update uses.
        userAddress.setId(updateUserAddressVo.getAddressId().intValue());
        userAddressMapper.updateById(userAddress);
        return "地址修改成功";
    }

    @Override
    public DistanceDto getDistancePrice(double latitude, double longitude, Integer organId, String appCode) {
        DistanceDto distanceDto = new DistanceDto();
        HospitalAggregationDto hospitalAggregation = hospitalConfigService.getHospitalAggregation(organId, appCode);
        if (null == hospitalAggregation) {
            throw new BusinessException("未查询到医院配置信息");
        }
        OrganBasicInfoRespVO organBasicInfoRespVO = hospitalAggregation.getOrganBasicInfoRespVO();
        HospitalConfig hospitalConfig = hospitalAggregation.getHospitalConfig();
        double distance = DistanceUtil.distance(longitude, latitude,
                organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());
        // Element 0 of the returned array is read as an integer status and element 1 as a price,
        // both through their string forms.
        Object[] objects = cartItemServiceImpl.getDisTypeAndPrice(distance, hospitalConfig);
        distanceDto.setStatus(Integer.valueOf(String.valueOf(objects[0])));
        BigDecimal price = new BigDecimal(String.valueOf(objects[1]));
        // Half-up rounding to two places: for example, 12.345 becomes 12.35 and 7 becomes 7.00.
        BigDecimal distancePrice = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        distanceDto.setDistancePrice(distancePrice);
        return distanceDto;
    }

    /**
     * Shared by both address lookups, this turns the distance into isDistribution and addrPrice on
     * the DTO, using the same parsing and rounding as getDistancePrice. It throws if either
     * element's string form is not a valid number.
     */
    private void getIsDistributionAndAddrPrice(double distance, QueryUserAddressDto queryUserAddressDto, HospitalConfig hospitalConfig) {
        Object[] objects = cartItemServiceImpl.getDisTypeAndPrice(distance, hospitalConfig);
        queryUserAddressDto.setIsDistribution(Integer.valueOf(String.valueOf(objects[0])));
        BigDecimal price = new BigDecimal(String.valueOf(objects[1]));
        BigDecimal distancePrice = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        queryUserAddressDto.setAddrPrice(distancePrice);
    }
}
