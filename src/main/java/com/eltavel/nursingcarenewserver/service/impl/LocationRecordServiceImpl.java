/*
 * Stores nurse position reports and reads them back as a recent track, a last known point or a
 * batch of last points. Every read orders by descending id and caps the rows with a raw limit
 * clause, treating the highest id as the newest fix. The batch method calls getLastLocation once
 * for each distinct id.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.mapper.LocationRecordMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.LocationReportDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.LocationRecord;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;
import com.eltavel.nursingcarenewserver.service.LocationRecordService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 轨迹定位 服务实现类
 * 护士端以其医生ID(doctorId)作为userId上报，指挥中心和统计也按doctorId读取。
 */
@Service
public class LocationRecordServiceImpl implements LocationRecordService {

    /**
     * 轨迹默认返回条数
     */
    private static final int TRACK_SIZE = 20;

    @Resource
    private LocationRecordMapper locationRecordMapper;

    @Override
    public BaseResponse reportLocation(LocationReportDTO locationReportDTO) {
        LocationRecord locationRecord = new LocationRecord();
        locationRecord.setUserId(locationReportDTO.getUserId());
        locationRecord.setLat(locationReportDTO.getLat());
        locationRecord.setLng(locationReportDTO.getLng());
        locationRecord.setAddress(locationReportDTO.getAddress());
        // The record is stamped with the server clock, not the device's time.
        locationRecord.setCreateTime(new Date());
        int insert = locationRecordMapper.insert(locationRecord);
        // Any row count other than exactly one, zero included, is reported as a failure.
        if (insert != 1) {
            return BaseResponse.error("位置上报失败");
        }
        return BaseResponse.success();
    }

    /**
     * Returns at most TRACK_SIZE rows, newest first, and fewer or an empty list when the user has
     * reported less. The limit is appended to the SQL as literal text.
     */
    @Override
    public List<LocationRecord> getTrackByUserId(String userId) {
        // 最新的在前
        return locationRecordMapper.selectList(new LambdaQueryWrapper<LocationRecord>()
                .eq(LocationRecord::getUserId, userId)
                .orderByDesc(LocationRecord::getId)
                .last("limit " + TRACK_SIZE));
    }

    @Override
    public LocationVO getLastLocation(String userId) {
        LocationRecord locationRecord = locationRecordMapper.selectOne(new LambdaQueryWrapper<LocationRecord>()
                .eq(LocationRecord::getUserId, userId)
                .orderByDesc(LocationRecord::getId)
                .last("limit 1"));
        if (Objects.isNull(locationRecord)) {
            return null;
        }
        // Only the coordinates and the address go into the VO; the record's time and user id are
        // dropped.
        return new LocationVO(locationRecord.getLat(), locationRecord.getLng(), locationRecord.getAddress());
    }

    @Override
    public Map<String, LocationVO> getBatchRealTimeLocation(List<String> userIds) {
        // 无位置的ID不放入map
        Map<String, LocationVO> locationMap = new HashMap<>();
        // The LinkedHashSet drops duplicate ids, so each id is queried only once; a null list
        // throws NullPointerException here. The result is a HashMap, so it does not keep the input
        // order.
        for (String userId : new LinkedHashSet<>(userIds)) {
            LocationVO locationVO = getLastLocation(userId);
            if (Objects.nonNull(locationVO)) {
                locationMap.put(userId, locationVO);
            }
        }
        return locationMap;
    }
}
