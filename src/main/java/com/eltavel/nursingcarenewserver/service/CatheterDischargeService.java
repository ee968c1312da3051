package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.entity.CatheterDischarge;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * 导管出院记录服务类
 */
public interface CatheterDischargeService {

    /**
     * 新增导管出院记录
     */
    BaseResponse<Boolean> addCatheterDischarge(CatheterDischarge catheterDischarge);

    /**
     * 按条件（非空字段）查询导管出院记录
     */
    BaseResponse<List<CatheterDischarge>> getCatheterDischargeByCondition(CatheterDischarge catheterDischarge);

    /**
     * 更新推送消息状态
     */
    BaseResponse<Boolean> updatePushMsgStatus(Long id, Integer pushStatus);
}
