package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailJunkDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListJunkDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveAppointmentJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateJunkVo;

import java.util.List;

/**
 * 描述： 预约单草稿服务
 */
public interface AppointmentJunkService extends IService<AppointmentJunk> {

    /**
     * 创建预约单草稿
     * @param saveAppointmentJunkVo
     * @return
     */
    String saveAppointmentJunk(SaveAppointmentJunkVo saveAppointmentJunkVo);

    /**
     * 获取预约单草稿详情
     * @param appointmentJunkId
     * @return
     */
    DetailJunkDto getAppointmentJunkDetail(String appointmentJunkId);

    /**
     * 删除预约单草稿
     * @param appointmentJunkId
     * @return
     */
    String deleteAppointmentJunk(String appointmentJunkId);

    /**
     * 预约单草稿列表
     * @param selectListJunkVo
     * @return
     */
    List<SelectListJunkDto> selectListJunk(SelectListJunkVo selectListJunkVo);

    /**
     * 预约单草稿编辑
     * @param updateJunkVo
     * @return
     */
    String editJunkDetail(UpdateJunkVo updateJunkVo);
}
