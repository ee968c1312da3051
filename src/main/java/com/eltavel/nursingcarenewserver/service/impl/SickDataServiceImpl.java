/*
 * Stores and reads the illness details of an order, keyed by the order's view id in the order_id
 * column. saveSickData writes a row when the order is placed and getSickData reads it back as a
 * SickDataDto. getByAppointmentId goes from appointment to service order to reach the same lookup,
 * and every miss along that path ends in null rather than an exception.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.SickDataMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.SickData;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveSickDataVo;
import com.eltavel.nursingcarenewserver.service.SickDataService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 病情资料 服务实现类，按订单viewId(order_id)存取
 * </p>
 */
@Service
public class SickDataServiceImpl extends ServiceImpl<SickDataMapper, SickData> implements SickDataService {

    @Resource
    private AppointmentMapper appointmentMapper;

    @Resource
    private OrderMapper orderMapper;

    @Override
    public void saveSickData(String orderViewId, SaveSickDataVo saveSickDataVo) {
        // 下单时未填写病情资料则不保存
        if (Objects.isNull(saveSickDataVo)) {
            return;
        }
        SickData sickData = new SickData();
        BeanUtils.copyProperties(saveSickDataVo, sickData);
        // The order view id is set after the copy, so it overrides any orderId carried on the
        // submitted data.
        sickData.setOrderId(orderViewId);
        // Inserts a new row on every call. Saving twice for one order leaves two rows, and
        // getSickData then returns only one of them.
        this.save(sickData);
    }

    @Override
    public SickDataDto getSickData(String orderViewId) {
        // The false argument makes getOne return the first match instead of throwing when several
        // rows share the same order_id.
        SickData sickData = this.getOne(new QueryWrapper<SickData>().eq("order_id", orderViewId), false);
        if (Objects.isNull(sickData)) {
            return null;
        }
        SickDataDto sickDataDto = new SickDataDto();
        BeanUtils.copyProperties(sickData, sickDataDto);
        return sickDataDto;
    }

    @Override
    public SickDataDto getByAppointmentId(String appointmentViewId) {
        // 预约单 -> 服务订单 -> 病情资料
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        // An unknown appointment view id returns null before any order query runs.
        if (Objects.isNull(appointment)) {
            return null;
        }
        // The appointment holds the order's numeric primary key, so the order is loaded by id and
        // its viewId is then used for the sick-data lookup.
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        if (Objects.isNull(order)) {
            return null;
        }
        return getSickData(order.getViewId());
    }
}
