package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.pojo.entity.SickData;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveSickDataVo;

/**
 * <p>
 * 病情资料 服务类
 * </p>
 */
public interface SickDataService extends IService<SickData> {

    /**
     * 保存订单的病情资料
     * @param orderViewId 订单viewId
     */
    void saveSickData(String orderViewId, SaveSickDataVo saveSickDataVo);

    /**
     * 根据订单viewId查询病情资料
     */
    SickDataDto getSickData(String orderViewId);

    /**
     * 根据预约单viewId查询病情资料
     */
    SickDataDto getByAppointmentId(String appointmentViewId);
}
