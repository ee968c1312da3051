/*
 * Declares the appointment service. Through IService it inherits MyBatis-Plus's generic CRUD over
 * Appointment rows, and it adds the operations that carry an appointment from submission to
 * completion. Users submit and cancel appointments. Operations staff audit them and assign a
 * nurse. Doctors grab open appointments, accept or reject an assignment, start, finish, and record
 * or re-edit the nursing content. Refunds, second payments, signed risk notices, comments and
 * command-center views sit beside these operations. Return forms are not uniform:
 * manageAuditAppointment returns a bare String, while manageNotAuditAppointment wraps its result
 * in BaseResponse. Callers must check each signature rather than assume one form.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentCompetitionListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentConditionDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentSecondPayDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentServerDto;
import com.eltavel.nursingcarenewserver.pojo.dto.CommandCenterOrderListDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HistoryNursingDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryAppointmentToUserDto;
import com.eltavel.nursingcarenewserver.pojo.dto.UserSaveAppointmentDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.res.CommandCenterOrderDetailRes;
import com.eltavel.nursingcarenewserver.pojo.res.CommandCenterOrderRes;
import com.eltavel.nursingcarenewserver.pojo.vo.AddCommentVO;
import com.eltavel.nursingcarenewserver.pojo.vo.AddSecondPayAmountVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentCompetitionListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentConditionVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentDetailVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentDoctorVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentServerDateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentServerListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AuditAppointmentRefundVo;
import com.eltavel.nursingcarenewserver.pojo.vo.CancelAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorRefundOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.HistoryNursingDetailVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageAuditAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageDistributionNurseVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageNotAuditAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryCommentVO;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SecondEditingAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UcUserEvaluationListVO;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateAppointmentRiskNoticeVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateToDoctorEndAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateToDoctorOpinionVo;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * 描述： AppointmentService
 */
public interface AppointmentService extends IService<Appointment> {
    //查看评论
    BaseResponse<PageResult<UcUserEvaluationListVO>> getCommentList(QueryCommentVO queryCommentVO);

    /**
     * Returns an Integer, unlike the String and BaseResponse results of the other write
     * operations; it pairs with getCommentList above, which reads comments back as a page.
     * Appointments are addressed by two kinds of key in this interface. doctorStartAppointment,
     * doctorIsCommunication, secondPayDetail and getCommandCenterOrderDetail take a view id. The
     * audit, user-cancel, detail and getAppointmentToUser calls take an appointment id. Pass the
     * key that each parameter names.
     */
    Integer insertOrderComment(AddCommentVO addCommentVO);

    /**
     * 医生审核（不通过）预约单
     *
     * @param appointmentId
     * @param appCode
     * @return
     */
    String doctorNotAuditAppointment(String appointmentId, String appCode);

    /**
     * 医生审核通过预约单
     * @param appointmentId
     * @return
     */
    String doctorAuditAppointment(String appointmentId);

    /**
     * 医生抢单
     * @param appointmentDoctorVo
     * @return
     */
    String doctorRobAppointment(AppointmentDoctorVo appointmentDoctorVo);

    /**
     * 医生接受、拒绝管理员分配的预约单
     * @param updateToDoctorOpinionVo
     * @return
     */
    String doctorUpdateOpinion(UpdateToDoctorOpinionVo updateToDoctorOpinionVo);

    /**
     * 医生开始预约单
     * @param appointmentViewId 预约单唯一标识
     * @return
     */
    String doctorStartAppointment(String appointmentViewId);

    /**
     * 医生完成预约单
     * @param updateToDoctorEndAppointmentVo
     * @return
     */
    String doctorEndAppointment(UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo);

    /**
     * 保存医生提交的预约单护理内容
     * @param updateToDoctorEndAppointmentVo
     * @return
     */
    String saveAppointmentInfo(UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo);

    /**
     * 护士端二次编辑预约单护理内容
     * @param secondEditingAppointmentVo
     * @return
     */
    BaseResponse<String> secondEditAppointInfo(SecondEditingAppointmentVo secondEditingAppointmentVo);

    /**
     * 医生结束问诊
     * @param appointmentViewId 预约单id
     * @param isCommunication 医生是否线上问诊 0线下，1线上
     * @return
     */
    String doctorIsCommunication(String appointmentViewId, int isCommunication);

    /**
     * 用户预约申请
     *
     * @param saveAppointmentVo
     * @return
     */
    UserSaveAppointmentDto userSaveAppointment(SaveAppointmentVo saveAppointmentVo);

    /**
     * 取消预约
     *
     * @param appointmentId 预约单唯一标识
     * @param appCode       操作人appCode
     * @return
     */
    String userCancelAppointment(String appointmentId, String appCode);

    /**
     * 护士申请预约单退款
     *
     * @param doctorRefundOrderVo
     * @return
     */
    BaseResponse<Boolean> nurseApplyRefund(DoctorRefundOrderVo doctorRefundOrderVo);

    /**
     * 管理员审核预约退款
     *
     * @param auditAppointmentRefundVo
     * @return
     */
    BaseResponse<String> manageAuditAppointRefund(AuditAppointmentRefundVo auditAppointmentRefundVo);

    /**
     * 医生取消预约
     *
     * @param cancelAppointmentVo 预约单唯一标识及取消原因
     * @return
     */
    BaseResponse<String> doctorCancelAppointment(CancelAppointmentVo cancelAppointmentVo);

    /**
     * 预约单分页列表
     *
     * @param appointmentListVo
     * @return
     */
    BaseResponse<PageResult<AppointmentListDto>> getListAppointment(AppointmentListVo appointmentListVo);

    /**
     * 预约单详情
     *
     * @param appointmentId 预约单id
     * @return
     */
    DetailAppointmentDto detailAppointment(String appointmentId);

    /**
     * 可抢预约单列表
     *
     * @param appointmentCompetitionListVo
     * @return
     */
    List<AppointmentCompetitionListDto> appointmentCompetitionList(AppointmentCompetitionListVo appointmentCompetitionListVo);

    /**
     * 我的预约列表
     * @param appointmentServerListVo
     * @return
     */
    AppointmentServerDto appointmentServerList(AppointmentServerListVo appointmentServerListVo);

    /**
     * 预约单详情（医生端）
     * @param appointmentDetailVo
     * @return
     */
    AppointmentDetailDto appointmentDetail(AppointmentDetailVo appointmentDetailVo);

    /**
     * 今日预约单与用户交互详情查询（用户端）
     * @param appointmentId
     * @return
     */
    QueryAppointmentToUserDto getAppointmentToUser(String appointmentId);

    /**
     * 服务日期
     * @param appointmentServerDateVo
     * @return
     */
    List<String> appointmentServerDate(AppointmentServerDateVo appointmentServerDateVo);

    /**
     * 当前服务状况
     * @param appointmentConditionVo
     * @return
     */
    List<AppointmentConditionDto> appointmentConditionList(AppointmentConditionVo appointmentConditionVo);

    //运管后台

    /**
     * 运管审核预约（通过）
     *
     * @param manageAuditAppointmentVo
     * @return
     */
    String manageAuditAppointment(ManageAuditAppointmentVo manageAuditAppointmentVo);

    /**
     * 运管审核预约（不通过）
     *
     * @param manageNotAuditAppointmentVo
     * @return
     */
    BaseResponse<String> manageNotAuditAppointment(ManageNotAuditAppointmentVo manageNotAuditAppointmentVo);

    /**
     * 运管人员分配护士
     *
     * @param manageDistributionNurseVo
     * @return
     */
    String manageDistributionNurse(ManageDistributionNurseVo manageDistributionNurseVo);

    /**
     * 内嵌页面获取历史护理记录
     *
     * @param historyNursingDetailVo
     * @return
     */
    HistoryNursingDetailDto patientHistoryNursing(HistoryNursingDetailVo historyNursingDetailVo);

    /**
     * app端添加二次支付金额
     *
     * @param addSecondPayAmountVo
     * @return
     */
    BaseResponse<String> addSecondPayAmount(AddSecondPayAmountVo addSecondPayAmountVo);

    /**
     * 二次支付详情
     *
     * @param viewId 预约单viewId
     * @return
     */
    BaseResponse<AppointmentSecondPayDto> secondPayDetail(String viewId);

    /**
     * 保存手签风险告知书
     *
     * @param updateAppointmentRiskNoticeVo
     * @return
     */
    BaseResponse<String> saveRiskNotice(UpdateAppointmentRiskNoticeVo updateAppointmentRiskNoticeVo);

    /**
     * 综管端指挥中心服务列表
     *
     * @param centerOrderListDTO
     * @return
     */
    BaseResponse<List<CommandCenterOrderRes>> getCommandCenterOrderList(CommandCenterOrderListDTO centerOrderListDTO);

    /**
     * 综管端指挥中心服务详情
     *
     * @param appointmentViewId
     * @return
     */
    BaseResponse<CommandCenterOrderDetailRes> getCommandCenterOrderDetail(String appointmentViewId);



}
