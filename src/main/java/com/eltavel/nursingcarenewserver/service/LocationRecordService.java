package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.dto.LocationReportDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.LocationRecord;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * 轨迹定位 服务类；上报与查询都以护士的医生ID(doctorId)为键
 */
public interface LocationRecordService {

    /**
     * 上报定位
     */
    BaseResponse reportLocation(LocationReportDTO locationReportDTO);

    /**
     * 查询轨迹，最新的20条
     */
    List<LocationRecord> getTrackByUserId(String userId);

    /**
     * 最后上报的位置（最新的一条）
     */
    LocationVO getLastLocation(String userId);

    /**
     * 批量获取实时位置，key为传入的ID
     */
    Map<String, LocationVO> getBatchRealTimeLocation(List<String> userIds);
}
