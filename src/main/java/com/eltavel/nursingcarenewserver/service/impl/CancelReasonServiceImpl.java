/*
 * Keeps the cancel, refund and audit reasons of each appointment and answers lookups by
 * appointment or by order. addReason inserts or updates the row keyed by appointment id and merges
 * only non-null fields, so successive calls build up reasons on one row. Order-level lookups
 * choose one row among the order's appointments, ranked by which reason it carries.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.CancelReasonMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.pojo.entity.CancelReason;
import com.eltavel.nursingcarenewserver.pojo.vo.CancelReasonVo;
import com.eltavel.nursingcarenewserver.service.CancelReasonService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 取消原因 服务实现类
 * </p>
 * One row per appointment: it is inserted when the appointment is created and later filled in
 * with the cancel, audit and refund reasons.
 */
@Service
public class CancelReasonServiceImpl extends ServiceImpl<CancelReasonMapper, CancelReason> implements CancelReasonService {

    @Override
    public CancelReasonDto selectAppointmentReason(String appointmentViewId) {
        // The false flag makes getOne return the first row instead of throwing when several rows
        // share the appointment id. When there is no row, the method returns null.
        CancelReason cancelReason = this.getOne(new LambdaQueryWrapper<CancelReason>()
                .eq(CancelReason::getAppointmentId, appointmentViewId), false);
        if (Objects.isNull(cancelReason)) {
            return null;
        }
        CancelReasonDto cancelReasonDto = new CancelReasonDto();
        BeanUtils.copyProperties(cancelReason, cancelReasonDto);
        return cancelReasonDto;
    }

    @Override
    public CancelReasonDto selectOderReason(String orderViewId) {
        // 一个订单下每个预约单各有一条记录，取最近一条带退款原因的，没有则取最近一条带取消原因的
        List<CancelReason> reasons = this.list(new LambdaQueryWrapper<CancelReason>()
                .eq(CancelReason::getOrderId, orderViewId)
                .orderByDesc(CancelReason::getId));
        CancelReasonDto cancelReasonDto = new CancelReasonDto();
        if (CollectionUtils.isEmpty(reasons)) {
            // An order with no rows gets an empty DTO, unlike selectAppointmentReason, which
            // returns null.
            return cancelReasonDto;
        }
        // Example: rows ordered by id as 7 (no reasons), 5 (cancel reason only) and 3 (refund
        // reason) resolve to row 3. Without row 3 the result is row 5, and with neither reason it
        // is the newest row, 7. The orElse fallbacks are evaluated every time but only used when
        // the earlier filter finds nothing.
        CancelReason cancelReason = reasons.stream().filter(r -> StringUtils.isNotBlank(r.getRefundReason())).findFirst()
                .orElse(reasons.stream().filter(r -> StringUtils.isNotBlank(r.getCancelReason())).findFirst()
                        .orElse(reasons.get(0)));
        BeanUtils.copyProperties(cancelReason, cancelReasonDto);
        return cancelReasonDto;
    }

    @Override
    public void addReason(CancelReasonVo cancelReasonVo) {
        CancelReason cancelReason = this.getOne(new LambdaQueryWrapper<CancelReason>()
                .eq(CancelReason::getAppointmentId, cancelReasonVo.getAppointmentId()), false);
        // When no row exists for the appointment, the whole request becomes a new row. Otherwise
        // the existing row is updated in place below.
        if (Objects.isNull(cancelReason)) {
            cancelReason = new CancelReason();
            BeanUtils.copyProperties(cancelReasonVo, cancelReason);
            this.save(cancelReason);
            return;
        }
        // 只覆盖本次传入的字段，已记录的原因保留
        if (cancelReasonVo.getOrderId() != null) {
            cancelReason.setOrderId(cancelReasonVo.getOrderId());
        }
        if (cancelReasonVo.getType() != null) {
            cancelReason.setType(cancelReasonVo.getType());
        }
        // This is a null check, not a blank check, so an empty string still overwrites a stored
        // reason.
        if (cancelReasonVo.getCancelReason() != null) {
            cancelReason.setCancelReason(cancelReasonVo.getCancelReason());
        }
        if (cancelReasonVo.getRefundReason() != null) {
            cancelReason.setRefundReason(cancelReasonVo.getRefundReason());
        }
        if (cancelReasonVo.getFlag() != null) {
            cancelReason.setFlag(cancelReasonVo.getFlag());
        }
        if (cancelReasonVo.getAuditReason() != null) {
            cancelReason.setAuditReason(cancelReasonVo.getAuditReason());
        }
        // appointmentId is never reassigned, so the row stays tied to the same appointment.
        this.updateById(cancelReason);
    }
}
