package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.pojo.entity.CancelReason;
import com.eltavel.nursingcarenewserver.pojo.vo.CancelReasonVo;

/**
 * <p>
 * 取消原因 服务类
 * </p>
 */
public interface CancelReasonService extends IService<CancelReason> {

    /**
     * 按预约单viewId查询取消原因
     */
    CancelReasonDto selectAppointmentReason(String appointmentViewId);

    /**
     * 按订单viewId查询取消/退款原因
     */
    CancelReasonDto selectOderReason(String orderViewId);

    /**
     * 记录预约单的原因：该预约单已有记录时更新，否则新增
     */
    void addReason(CancelReasonVo cancelReasonVo);
}
