/*
 * Stores, reads, lists, edits and deletes medical waste disposal records tied to an appointment,
 * with persistence from MyBatis-Plus ServiceImpl. Writes copy request fields onto the entity with
 * BeanUtils and then convert handleTime. Reads copy entity fields onto DTOs the same way. Save,
 * edit and delete report the outcome through the BaseResponseConstant YES/NO strings rather than
 * by throwing.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.constant.BaseResponseConstant;
import com.eltavel.nursingcarenewserver.mapper.AppointmentJunkMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailJunkDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListJunkDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveAppointmentJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListJunkVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateJunkVo;
import com.eltavel.nursingcarenewserver.service.AppointmentJunkService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 医疗废物处理记录。handleTime arrives from the app as epoch seconds (Integer) and is stored as a Date.
 */
@Service
public class AppointmentJunkServiceImpl extends ServiceImpl<AppointmentJunkMapper, AppointmentJunk> implements AppointmentJunkService {

    private static final Logger log = LoggerFactory.getLogger(AppointmentJunkServiceImpl.class);

    @Override
    public String saveAppointmentJunk(SaveAppointmentJunkVo saveAppointmentJunkVo) {
        AppointmentJunk appointmentJunk = new AppointmentJunk();
        // BeanUtils copies properties that share a name. handleTime is overwritten on the next
        // line because the request holds seconds while the entity holds a Date.
        BeanUtils.copyProperties(saveAppointmentJunkVo, appointmentJunk);
        // The 1000L operand makes the multiplication a long, so 1700000000 seconds becomes
        // 1700000000000 ms without int overflow. A null handleTime would fail on unboxing, so
        // callers must send it.
        appointmentJunk.setHandleTime(new Date(saveAppointmentJunkVo.getHandleTime() * 1000L));
        if (!save(appointmentJunk)) {
            log.info("医疗废物处理记录保存失败,预约单:{}", saveAppointmentJunkVo.getAppointmentId());
            return BaseResponseConstant.BASE_RESPONSE_NO;
        }
        return BaseResponseConstant.BASE_RESPONSE_YES;
    }

    @Override
    public DetailJunkDto getAppointmentJunkDetail(String appointmentJunkId) {
        AppointmentJunk appointmentJunk = getById(appointmentJunkId);
        if (Objects.isNull(appointmentJunk)) {
            // An unknown id yields null, not an empty DTO.
            return null;
        }
        DetailJunkDto detailJunkDto = new DetailJunkDto();
        BeanUtils.copyProperties(appointmentJunk, detailJunkDto);
        return detailJunkDto;
    }

    @Override
    public String deleteAppointmentJunk(String appointmentJunkId) {
        // NO means no row with that id was removed.
        if (!removeById(appointmentJunkId)) {
            return BaseResponseConstant.BASE_RESPONSE_NO;
        }
        return BaseResponseConstant.BASE_RESPONSE_YES;
    }

    @Override
    public List<SelectListJunkDto> selectListJunk(SelectListJunkVo selectListJunkVo) {
        // Newest handle_time comes first. An appointment with no records yields an empty list.
        List<AppointmentJunk> appointmentJunkList = list(new QueryWrapper<AppointmentJunk>()
                .eq("appointment_id", selectListJunkVo.getAppointmentId()).orderByDesc("handle_time"));
        List<SelectListJunkDto> list = new ArrayList<>();
        for (AppointmentJunk appointmentJunk : appointmentJunkList) {
            SelectListJunkDto selectListJunkDto = new SelectListJunkDto();
            BeanUtils.copyProperties(appointmentJunk, selectListJunkDto);
            list.add(selectListJunkDto);
        }
        return list;
    }

    @Override
    public String editJunkDetail(UpdateJunkVo updateJunkVo) {
        AppointmentJunk appointmentJunk = new AppointmentJunk();
        BeanUtils.copyProperties(updateJunkVo, appointmentJunk);
        // Uses the same seconds-to-Date conversion as on save. The id copied from updateJunkVo
        // selects the row, and NO is returned when no row is updated.
        appointmentJunk.setHandleTime(new Date(updateJunkVo.getHandleTime() * 1000L));
        if (!updateById(appointmentJunk)) {
            return BaseResponseConstant.BASE_RESPONSE_NO;
        }
        return BaseResponseConstant.BASE_RESPONSE_YES;
    }
}
