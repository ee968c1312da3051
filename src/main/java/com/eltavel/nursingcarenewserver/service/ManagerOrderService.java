package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.vo.GetAnomalousByIdReqVo;
import com.ebaiyihui.framework.response.BaseResponse;

/**
 * 描述： 综管端订单异常事件服务
 */
public interface ManagerOrderService {

    /**
     * 异常事件保存
     * @param anomalousEventEntity
     * @return
     */
    BaseResponse<String> saveAnomalousEvent(AnomalousEventEntity anomalousEventEntity);

    /**
     * 查看异常事件详情
     * @param getAnomalousByIdReqVo
     * @return
     */
    BaseResponse<AnomalousEventEntity> getAnomalousById(GetAnomalousByIdReqVo getAnomalousByIdReqVo);
}
