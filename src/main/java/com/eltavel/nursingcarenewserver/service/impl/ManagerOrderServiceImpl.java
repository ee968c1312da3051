/*
 * Saves and fetches management-side anomaly events. A save gives the event a generated number when
 * the caller sends none, inserts the event and returns that number. A fetch looks the event up by
 * the same number, so the value returned from saving is the key clients use later.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.mapper.AnomalousEventMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.vo.GetAnomalousByIdReqVo;
import com.eltavel.nursingcarenewserver.service.ManagerOrderService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 综管端异常事件。An event is tied to an appointment by admId (the appointment viewId) and is looked up
 * by its event number xId.
 */
@Service
public class ManagerOrderServiceImpl implements ManagerOrderService {

    private static final Logger log = LoggerFactory.getLogger(ManagerOrderServiceImpl.class);

    @Resource
    private AnomalousEventMapper anomalousEventMapper;

    @Override
    public BaseResponse<String> saveAnomalousEvent(AnomalousEventEntity anomalousEventEntity) {
        // The whole entity is logged as JSON before any field is changed.
        log.info("异常事件保存入参:{}", JSON.toJSONString(anomalousEventEntity));
        // 没有事件编号时生成一个
        if (StringUtils.isBlank(anomalousEventEntity.getXId())) {
            // A number supplied by the caller is kept as is, so in that case uniqueness of xId
            // depends on the caller.
            anomalousEventEntity.setXId(UniqueKeyGenerator.generateViewId().toString());
        }
        int insert = anomalousEventMapper.insert(anomalousEventEntity);
        // When no row is inserted, an error comes back and no number is returned.
        if (insert < 1) {
            return BaseResponse.error("异常事件保存失败");
        }
        return BaseResponse.success(anomalousEventEntity.getXId());
    }

    @Override
    public BaseResponse<AnomalousEventEntity> getAnomalousById(GetAnomalousByIdReqVo getAnomalousByIdReqVo) {
        // A missing event gives the error response, never a null payload.
        AnomalousEventEntity anomalousEventEntity = anomalousEventMapper.selectOne(new LambdaQueryWrapper<AnomalousEventEntity>()
                .eq(AnomalousEventEntity::getXId, getAnomalousByIdReqVo.getXId()));
        if (Objects.isNull(anomalousEventEntity)) {
            return BaseResponse.error("异常事件不存在");
        }
        return BaseResponse.success(anomalousEventEntity);
    }
}
