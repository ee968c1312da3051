package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorCommentDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorComment;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorCommentVo;
import com.ebaiyihui.framework.response.BaseResponse;

/**
 * 描述： 医生评价（追单）服务，护士对患者配合度的评价
 */
public interface DoctorCommentService extends IService<DoctorComment> {

    /**
     * 新增评价
     * @param doctorCommentVo
     * @return
     */
    BaseResponse<String> addComment(DoctorCommentVo doctorCommentVo);

    /**
     * 根据预约单viewId查询评价，没有评价时返回null
     * @param appointmentViewId
     * @return
     */
    DoctorCommentDto detailByAppointmentId(String appointmentViewId);
}
