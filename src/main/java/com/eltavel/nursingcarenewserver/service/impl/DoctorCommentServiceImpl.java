/*
 * Records and reads the single comment allowed for each appointment, keyed by the appointment view
 * id. addComment looks for an existing row with that id before it saves a copy of the request.
 * detailByAppointmentId reads the same key and copies the row into a DTO. Both depend on the key
 * being unique, because getOne with its default setting throws when more than one row matches.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.DoctorCommentMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorCommentDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorComment;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorCommentVo;
import com.eltavel.nursingcarenewserver.service.DoctorCommentService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 医生评价（追单）：护士对患者配合度的评价，每个预约单一条，appointment_id 存预约单viewId。
 */
@Service
public class DoctorCommentServiceImpl extends ServiceImpl<DoctorCommentMapper, DoctorComment> implements DoctorCommentService {

    private static final Logger log = LoggerFactory.getLogger(DoctorCommentServiceImpl.class);

    @Override
    public BaseResponse<String> addComment(DoctorCommentVo doctorCommentVo) {
        log.info("新增医生评价入参:{}", JSON.toJSONString(doctorCommentVo));
        DoctorComment doctorComment = getOne(new LambdaQueryWrapper<DoctorComment>()
                .eq(DoctorComment::getAppointmentId, doctorCommentVo.getAppointmentId()));
        // A second comment for the same appointment returns an error; the stored comment is not
        // overwritten.
        if (Objects.nonNull(doctorComment)) {
            return BaseResponse.error("该预约单已评价");
        }
        doctorComment = new DoctorComment();
        // Only properties the VO and the entity share by name are copied. The appointment id must
        // be among them, or the duplicate check above cannot find this row on later calls.
        BeanUtils.copyProperties(doctorCommentVo, doctorComment);
        if (!save(doctorComment)) {
            return BaseResponse.error("评价失败");
        }
        return BaseResponse.success("评价成功");
    }

    @Override
    public DoctorCommentDto detailByAppointmentId(String appointmentViewId) {
        DoctorComment doctorComment = getOne(new LambdaQueryWrapper<DoctorComment>()
                .eq(DoctorComment::getAppointmentId, appointmentViewId));
        if (Objects.isNull(doctorComment)) {
            // Null means the appointment has no comment yet, and callers must handle it.
            return null;
        }
        DoctorCommentDto doctorCommentDto = new DoctorCommentDto();
        BeanUtils.copyProperties(doctorComment, doctorCommentDto);
        return doctorCommentDto;
    }
}
