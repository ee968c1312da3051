/*
 * Exposes the appointment HTTP endpoints under /api/v1/appointment for the user app, the
 * nurse/doctor app and the management side, and hands almost every request straight to
 * AppointmentService. Request bodies arrive as VOs and are bean-validated when marked @Validated
 * before they reach the service. Results come back in one of two ways: the service may have
 * already wrapped them in a BaseResponse, or the controller wraps a plain value with success. Only
 * the grab-order list checks ProductDoctorPoolService before calling the service, and the
 * anomalous-event endpoints go to ManagerOrderService instead. The controller keeps no state
 * beyond its injected services.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;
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
import com.eltavel.nursingcarenewserver.pojo.vo.GetAnomalousByIdReqVo;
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
import com.eltavel.nursingcarenewserver.service.AppointmentService;
import com.eltavel.nursingcarenewserver.service.ManagerOrderService;
import com.eltavel.nursingcarenewserver.service.ProductDoctorPoolService;
import com.eltavel.nursingcarenewserver.service.impl.ScheduledService;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 预约单
 */

@RestController
@RequestMapping(value = "/api/v1/appointment")
@Api(tags = "预约订单管理API")
public class AppointmentController extends BaseResponse {

    /**
     * Shared by all requests, but only the grab-order list writes to it, to record a doctor who is
     * in no pool.
     */
    private static final Logger log = LoggerFactory.getLogger(AppointmentController.class);
    /**
     * Spring injects this after construction. Nearly every endpoint delegates here, so none can
     * serve a request before the context has wired it.
     */
    @Autowired
    private AppointmentService appointmentService;

    /**
     * Read only by appointmentCompetitionList, to decide whether a doctor belongs to any product
     * pool before any orders are listed.
     */
    @Autowired
    private ProductDoctorPoolService productDoctorPoolService;


    /**
     * Lets todayBeforeTwoPush run the scheduled push job on demand instead of waiting for its
     * schedule.
     */
    @Autowired
    private ScheduledService scheduledService;

    /**
     * Handles anomalous-event storage and lookup; the two managerOrder endpoints delegate here
     * rather than to AppointmentService.
     */
    @Autowired
    private ManagerOrderService managerOrderService;


    /**
     * APP端二次付款详情
     * @param viewId
     * @return
     */
    @ApiOperation("二次支付详情")
    @GetMapping(value = "/secondPayDetail")
    public BaseResponse<AppointmentSecondPayDto> secondPayDetail(@RequestParam String viewId) {
        // The service builds the whole BaseResponse, including any error, so it is returned
        // untouched. viewId is a required parameter, so Spring rejects a request without it before
        // this line runs.
        return appointmentService.secondPayDetail(viewId);
    }

    /***
     * app端添加二次支付金额
     * @param addSecondPayAmountVo
     * @return
     */
    @ApiOperation("app端添加二次支付金额")
    @PostMapping(value = "/addSecondPayAmount")
    public BaseResponse<String> addSecondPayAmount(@RequestBody @Validated AddSecondPayAmountVo addSecondPayAmountVo) {
        // A body that fails its constraints is rejected before this call, so the service only sees
        // validated input. The service's own response, success or error, is passed through.
        return appointmentService.addSecondPayAmount(addSecondPayAmountVo);
    }

    /***
     * 手动触发定时推送任务
     * @return
     */
    @GetMapping("/doctor/not/audit/testttttt")
    @ApiOperation("医生审核不通过预约")
    public BaseResponse<String> todayBeforeTwoPush() {
        // Runs the job synchronously on the request thread, so the caller waits for it to finish.
        // Any exception it throws propagates out of this handler and the success line is never
        // reached.
        scheduledService.todayBeforeTwoPush();
        // The payload is a fixed string and does not reflect what the job did.
        return success("fe");
    }

    /**
     * Paged list of comments for a doctor. The validated query VO carries the paging and filter
     * fields, and the service returns the ready PageResult envelope.
     */
    @PostMapping("/doctor/list/comment")
    @ApiOperation("医生评论列表")
    public BaseResponse<PageResult<UcUserEvaluationListVO>> getCommentList(
            @RequestBody @Validated QueryCommentVO queryCommentVO) {
        return appointmentService.getCommentList(queryCommentVO);
    }

    /**
     * Both headers are required by default, so Spring rejects a request lacking appCode or organId
     * with a 400 before the body is read.
     */
    @PostMapping("/doctor/insert/comment")
    @ApiOperation("新增医生评论")
    public BaseResponse<Integer> insertComment(@RequestHeader("appCode") String appCode,
                                               @RequestHeader("organId") String organId,
                                               @RequestBody @Validated AddCommentVO addCommentVO) {
        // The Integer from the service becomes the success payload. An exception from the service
        // bypasses this wrapping entirely.
        Integer result = appointmentService.insertOrderComment(addCommentVO);
        return success(result);
    }

    /**
     * Doctor rejection of an appointment. Both query parameters are mandatory, and appCode names
     * who performed the action.
     */
    @GetMapping("/doctor/not/audit/appointment")
    @ApiOperation("医生审核不通过预约")
    public BaseResponse<String> doctorNotAuditAppointment(@RequestParam("appointmentViewId") String appointmentViewId,
                                                          @RequestParam("appCode") String appCode) {
        // The service's string result is wrapped as success data; this handler never builds an
        // error envelope itself.
        String result = appointmentService.doctorNotAuditAppointment(appointmentViewId, appCode);
        return success(result);
    }

    /***
     * 医生审核通过
     * @param appointmentViewId 预约单viewId
     * @return
     */
    @GetMapping("/doctor/audit/appointment")
    @ApiOperation("医生审核通过预约")
    public BaseResponse<String> doctorAuditAppointment(@RequestParam("appointmentViewId") String appointmentViewId) {
        // Same shape as the rejection endpoint but without appCode, so the service receives only
        // the view id.
        String result = appointmentService.doctorAuditAppointment(appointmentViewId);
        return success(result);
    }

    /***
     * 医生抢单
     * @param appointmentDoctorVo 医生抢单Vo
     * @return
     */
    @PostMapping("/doctor/rob/appointment")
    @ApiOperation("医生抢单")
    public BaseResponse<String> doctorRobAppointment(@RequestBody @Validated AppointmentDoctorVo appointmentDoctorVo) {
        // The grab request is validated before the service sees it, and the service's string
        // result is wrapped as success data.
        String result = appointmentService.doctorRobAppointment(appointmentDoctorVo);
        return success(result);
    }

    /**
     * Lets a doctor accept or refuse an order an administrator assigned; both the order and the
     * opinion travel inside the validated VO.
     */
    @PostMapping("/doctor/rob/doctorUpdateOpinion")
    @ApiOperation("医生表明意见接口 接受、拒绝管理员分配的单子")
    public BaseResponse<String> doctorUpdateOpinion(@RequestBody @Validated UpdateToDoctorOpinionVo updateToDoctorOpinionVo) {
        String result = appointmentService.doctorUpdateOpinion(updateToDoctorOpinionVo);
        return success(result);
    }

    /***
     * 医生点击已沟通/未沟通
     * @param appointmentViewId 预约单viewId
     * @param communicate 是否沟通
     * @return
     */
    @GetMapping("/doctor/is/communication")
    @ApiOperation("医生点击已沟通/未沟通")
    public BaseResponse<String> doctorIsCommunication(@RequestParam("appointmentViewId") String appointmentViewId,
                                                      @RequestParam("communicate") int communicate) {
        // communicate is bound as a primitive int, so a missing or non-numeric value fails binding
        // instead of arriving as null. The value is passed on unchanged, with no range check here.
        String result = appointmentService.doctorIsCommunication(appointmentViewId, communicate);
        return success(result);
    }

    /***
     * 用户申请预约
     * @param saveAppointmentVo 预约单Vo
     * @return
     */
    @PostMapping("/user/save/appointment")
    @ApiOperation("用户申请预约")
    public BaseResponse<UserSaveAppointmentDto> userSaveAppointment(@RequestBody @Validated SaveAppointmentVo saveAppointmentVo) {
        // The DTO the service builds for the new appointment is returned as the success payload.
        UserSaveAppointmentDto userSaveAppointmentDto = appointmentService.userSaveAppointment(saveAppointmentVo);
        return success(userSaveAppointmentDto);
    }

    /***
     * 用户取消预约
     * @param appointmentViewId 预约单viewId
     * @param appCode 操作人appCode
     * @return
     */
    @GetMapping("/user/cancel/appointment")
    @ApiOperation("用户取消预约")
    public BaseResponse<String> userCancelAppointment(@RequestParam("appointmentViewId") String appointmentViewId,
                                                      @RequestParam("appCode") String appCode) {
        // appCode identifies the cancelling user and is forwarded together with the view id.
        String result = appointmentService.userCancelAppointment(appointmentViewId, appCode);
        return success(result);
    }


    /**
     *护士申请预约单退款
     * @param doctorRefundOrderVo
     * @return
     */
    @PostMapping("/nurse/apply/refund")
    @ApiOperation("护士申请预约单退款")
    public BaseResponse<Boolean> nurseApplyRefund(@RequestBody @Validated DoctorRefundOrderVo doctorRefundOrderVo) {
        // The service decides both the Boolean and its envelope, and the result is returned as-is.
        return appointmentService.nurseApplyRefund(doctorRefundOrderVo);
    }


    /**
     * Administrator audit of an appointment refund; the validated VO carries the decision, and the
     * service supplies the full response.
     */
    @PostMapping("/manage/audit/refund")
    @ApiOperation("管理员审核预约退款")
    public BaseResponse<String> manageAuditAppointRefund(@RequestBody @Validated AuditAppointmentRefundVo auditAppointmentRefundVo) {
        return appointmentService.manageAuditAppointRefund(auditAppointmentRefundVo);
    }


    @PostMapping("/doctor/cancel/appointment")
    @ApiOperation("管理员取消预约")
    public BaseResponse<String> doctorCancelAppointment(@RequestBody CancelAppointmentVo cancelAppointmentVo) {
        return appointmentService.doctorCancelAppointment(cancelAppointmentVo);
    }

    /***
     * 综管端预约单列表
     * @param appCode 操作人appCode
     * @param appointmentListVo 预约单VO
     * @return
     */
    @ApiOperation("综管端预约单列表")
    @PostMapping(value = "/getListAppointment")
    public BaseResponse<PageResult<AppointmentListDto>> getListAppointment(@RequestHeader("appCode") String appCode,
                                                                           @RequestBody @Validated AppointmentListVo appointmentListVo) {

        // The appCode header overwrites whatever appCode the body carried, so the service always
        // sees the header value rather than a client-supplied field.
        appointmentListVo.setAppCode(appCode);
        return appointmentService.getListAppointment(appointmentListVo);
    }

    /***
     * 综管端预约单详情
     * @param appointmentViewId 预约单viewId
     * @return
     */
    @ApiOperation("综管端预约单详情")
    @GetMapping(value = "/detailAppointment")
    public BaseResponse<DetailAppointmentDto> detailAppointment(@RequestParam("appointmentViewId") String appointmentViewId) {

        // Unlike the list endpoint, the service here returns a bare DTO, which this handler wraps.
        DetailAppointmentDto result = appointmentService.detailAppointment(appointmentViewId);
        return success(result);
    }


    /**
     * Grab-order area for the app: a doctor gets orders from the service only if listed in at
     * least one product's grab pool.
     */
    @ApiOperation("APP抢单区列表")
    @PostMapping(value = "/app/appointmentCompetitionList")
    public BaseResponse<List<AppointmentCompetitionListDto>> appointmentCompetitionList(@RequestHeader("organId") Integer organId,
                                                                                       @RequestBody @Validated AppointmentCompetitionListVo appointmentCompetitionListVo) {

        // Loads every pool row whose doctorId equals the request's doctorId. Only whether the
        // result is empty is used, so the row contents do not matter.
        List<ProductDoctorPool> doctorList = productDoctorPoolService.list(new LambdaQueryWrapper<ProductDoctorPool>()
                .eq(ProductDoctorPool::getDoctorId, appointmentCompetitionListVo.getDoctorId()));
        // Example: a doctor with zero pool rows gets an empty list at once and the service query
        // never runs. One or more rows lets the request through to the service.
        if (CollectionUtils.isEmpty(doctorList)) {
            log.info("该医生没被加入任何套餐的抢单池，医生id：{}", appointmentCompetitionListVo.getDoctorId());
            // Returned as a success with an empty list, the same shape a pooled doctor with no
            // open orders would receive.
            return BaseResponse.success(new ArrayList<>());
        }
        // Reached only when the doctor is in some pool; the VO goes to the service unchanged.
        List<AppointmentCompetitionListDto> result = appointmentService.appointmentCompetitionList(appointmentCompetitionListVo);
        return success(result);
    }


    /***
     * APP端服务区订单列表
     * @param organId 机构ID
     * @param appointmentServerListVo APP端服务区订单列表VO
     * @return
     */
    @ApiOperation("APP服务区列表")
    @PostMapping(value = "/app/appointmentServerList")
    public BaseResponse<AppointmentServerDto> appointmentServerList(@RequestHeader("organId") Integer organId,
                                                                    @RequestBody @Validated AppointmentServerListVo appointmentServerListVo) {
        // The validated VO is handed over, and the single DTO returned is wrapped as success.
        AppointmentServerDto result = appointmentService.appointmentServerList(appointmentServerListVo);
        return success(result);
    }

    /***
     * APP列表详情
     * @param appointmentDetailVo 列表详情VO
     * @return
     */
    @ApiOperation("APP列表详情")
    @PostMapping(value = "/app/appointmentDetail")
    public BaseResponse<AppointmentDetailDto> appointmentDetail(@RequestBody @Validated AppointmentDetailVo appointmentDetailVo) {
        // Detail lookup for one list item; everything needed to find it travels in the validated
        // VO.
        AppointmentDetailDto result = appointmentService.appointmentDetail(appointmentDetailVo);
        return success(result);
    }

    /***
     * APP开始服务
     * @param appointmentViewId 预约单ViewId
     * @return
     */
    @ApiOperation("APP开始服务")
    @GetMapping(value = "/app/appointmentBeginServer")
    public BaseResponse<String> appointmentBeginServer(@RequestParam("appointmentViewId") String appointmentViewId) {
        // Starting service is a GET that carries only the view id; the service's result string is
        // wrapped as success.
        String result = appointmentService.doctorStartAppointment(appointmentViewId);
        return success(result);
    }

    /***
     * 进入服务中，未结束前暂用此接口保存拍照留档信息
     * @param updateToDoctorEndAppointmentVo 拍照留档信息VO
     * @return
     */
    @ApiOperation("APP未结束前保存拍照留档信息")
    @PostMapping(value = "/app/saveAppointmentInfo")
    public BaseResponse<String> saveAppointmentInfo(@RequestBody UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo) {
        // The body is not validated here, so a VO failing its constraints is not rejected before
        // saving. The end-service endpoint, by contrast, validates the same VO type first.
        String result = appointmentService.saveAppointmentInfo(updateToDoctorEndAppointmentVo);
        return success(result);
    }

    /***
     * 保存手签风险告知书
     * @param updateAppointmentRiskNoticeVo 风险告知书VO
     * @return
     */
    @ApiOperation("保存手签风险告知书")
    @PostMapping(value = "/app/saveRiskNotice")
    public BaseResponse<String> saveRiskNotice(@RequestBody UpdateAppointmentRiskNoticeVo updateAppointmentRiskNoticeVo) {
        // The risk-notice body is not bean-validated here, and the service builds the full
        // response.
        return appointmentService.saveRiskNotice(updateAppointmentRiskNoticeVo);
    }

    /***
     * 护士端-二次编辑接口(支持护理小结，录音、视频、护理前后拍照)
     * @param secondEditingAppointmentVo 二次编辑接口
     * @return
     */
    @ApiOperation("护士端-二次编辑接口(支持护理小结，录音、视频、护理前后拍照)")
    @PostMapping(value = "/app/secondEditAppointInfo")
    public BaseResponse<String> secondEditAppointInfo(@RequestBody @Validated SecondEditingAppointmentVo secondEditingAppointmentVo) {
        // The validated VO goes to the service, whose response, success or error, is returned
        // unchanged.
        return appointmentService.secondEditAppointInfo(secondEditingAppointmentVo);
    }

    /***
     * APP结束服务
     * @param updateToDoctorEndAppointmentVo 结束服务VO
     * @return
     */
    @ApiOperation("APP结束服务")
    @PostMapping(value = "/app/appointmentEndServer")
    public BaseResponse<String> appointmentEndServer(@RequestBody @Validated UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo) {
        // This is the validated counterpart of saveAppointmentInfo: the order reaches
        // doctorEndAppointment only after the VO passes its constraints.
        String result = appointmentService.doctorEndAppointment(updateToDoctorEndAppointmentVo);
        return success(result);
    }


    /***
     * 用户获取预约详情
     * @param appointmentViewId 预约单viewId
     * @return
     */
    @GetMapping("/get/appointment/to/user")
    @ApiOperation("用户获取预约详情")
    public BaseResponse<QueryAppointmentToUserDto> getAppointmentToUser(@RequestParam("appointmentViewId") String appointmentViewId) {

        // User-facing detail, keyed only by the view id, with the service's DTO wrapped as
        // success.
        QueryAppointmentToUserDto appointmentToUser = appointmentService.getAppointmentToUser(appointmentViewId);
        return success(appointmentToUser);
    }

    /***
     * APP端当前服务区是否含有订单的日期
     * @param organId 机构ID
     * @param appointmentServerDate APP端服务区含有订单的日期VO
     * @return
     */
    @ApiOperation("APP服务区含有订单的日期")
    @PostMapping(value = "/app/appointmentServerDate")
    public BaseResponse<List<String>> appointmentServerDate(@RequestHeader("organId") Integer organId,
                                                            @RequestBody @Validated AppointmentServerDateVo appointmentServerDate) {
        // Returns the dates, as strings, on which the server area holds orders; the date format is
        // whatever the service produces.
        List<String> result = appointmentService.appointmentServerDate(appointmentServerDate);
        return success(result);
    }

    /***
     * APP端待服务/待审核列表
     * @param organId 机构ID
     * @param appointmentConditionVo APP待服务/待审核VO
     * @return
     */
    @ApiOperation("APP 待服务/待审核列表")
    @PostMapping(value = "/app/appointmentConditionList")
    public BaseResponse<List<AppointmentConditionDto>> appointmentConditionList(@RequestHeader("organId") Integer organId,
                                                                                @RequestBody @Validated AppointmentConditionVo appointmentConditionVo) {
        // One endpoint serves both the pending-service and pending-audit views, so whatever
        // distinguishes them travels inside the VO.
        List<AppointmentConditionDto> result = appointmentService.appointmentConditionList(appointmentConditionVo);
        return success(result);
    }

    /**
     * 管理员审核通过预约接口
     *
     * @param manageAuditAppointmentVo
     * @return
     */
    @PostMapping("/manage/audit/appointment")
    @ApiOperation("管理员审核通过预约")
    public BaseResponse<String> manageAuditAppointment(@RequestBody @Validated ManageAuditAppointmentVo manageAuditAppointmentVo) {
        // Administrator approval; the service's string result is wrapped as success data.
        String result = appointmentService.manageAuditAppointment(manageAuditAppointmentVo);
        return success(result);

    }

    /**
     * 管理员审核不通过预约接口
     *
     * @param manageNotAuditAppointmentVo
     * @return
     */
    @PostMapping("/manage/not/audit/appointment")
    @ApiOperation("管理员审核不通过预约")
    public BaseResponse<String> manageNotAuditAppointment(@RequestBody @Validated ManageNotAuditAppointmentVo manageNotAuditAppointmentVo) {

        // Unlike approval, rejection returns the service's own envelope, so the service can send
        // back an error response directly.
        return appointmentService.manageNotAuditAppointment(manageNotAuditAppointmentVo);
    }

    /**
     * 管理员分配护士接口
     *
     * @param manageDistributionNurseVo
     * @return
     */
    @PostMapping("/manage/distribution/nurse")
    @ApiOperation("管理员分配护士")
    public BaseResponse<String> manageDistributionNurse(@RequestBody @Validated ManageDistributionNurseVo manageDistributionNurseVo) {
        // Nurse assignment returns the service's string result as success data.
        String result = appointmentService.manageDistributionNurse(manageDistributionNurseVo);
        return success(result);
    }

    /**
     * Past nursing record for a patient; the validated VO identifies the record, and the service
     * builds the detail DTO.
     */
    @ApiOperation("患者历史护理记录详情")
    @PostMapping(value = "/app/patientHistoryNursing")
    public BaseResponse<HistoryNursingDetailDto> patientHistoryNursing(@RequestBody @Validated HistoryNursingDetailVo historyNursingDetailVo) {
        HistoryNursingDetailDto result = appointmentService.patientHistoryNursing(historyNursingDetailVo);
        return success(result);
    }

    /**
     * 异常事件保存
     *
     * @param anomalousEventEntity
     * @return
     */
    @ApiOperation("异常事件保存")
    @PostMapping(value = "/managerOrder/saveAnomalousEvent")
    public BaseResponse<String> saveAnomalousEvent(@RequestBody AnomalousEventEntity anomalousEventEntity) {
        // The entity is bound straight from JSON with no validation and saved by
        // ManagerOrderService, which also supplies the response.
        return managerOrderService.saveAnomalousEvent(anomalousEventEntity);
    }

    /**
     * 查看异常事件详情
     *
     * @param getAnomalousByIdReqVo
     * @return
     */
    @ApiOperation("查看异常事件详情")
    @PostMapping(value = "/managerOrder/getAnomalousById")
    public BaseResponse<AnomalousEventEntity> getAnomalousById(@RequestBody @Valid GetAnomalousByIdReqVo getAnomalousByIdReqVo, BindingResult bindingResult) {
        // 参数验证
        if (bindingResult.hasErrors()) {
            // Because a BindingResult parameter follows the @Valid body, Spring collects
            // constraint failures here instead of throwing, so the handler checks them itself. The
            // first field error's default message becomes the error text, and the lookup is
            // skipped.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Reached only with a VO that passed validation.
        return managerOrderService.getAnomalousById(getAnomalousByIdReqVo);
    }

    /***
     * 综管端指挥中心服务列表
     * @param centerOrderListDTO 综管端指挥中心服务列表DTO
     * @return
     */
    @ApiOperation("综管端-指挥中心服务列表")
    @PostMapping(value = "/manager/getCommandCenterOrderList")
    public BaseResponse<List<CommandCenterOrderRes>> getCommandCenterOrderList(@RequestHeader("appCode") String appCode, @RequestBody @Validated CommandCenterOrderListDTO centerOrderListDTO) {
        // The command-centre list comes back as a plain List inside the service's envelope, with
        // no paging wrapper.
        return appointmentService.getCommandCenterOrderList(centerOrderListDTO);
    }


    /***
     * 综管端指挥中心服务详情
     * @param appointmentViewId 综管端指挥中心服务详情ID
     * @return
     */
    @ApiOperation("综管端-指挥中心服务详情")
    @GetMapping(value = "/manager/getCommandCenterOrderDetail")
    public BaseResponse<CommandCenterOrderDetailRes> getCommandCenterOrderDetail(@RequestParam("appointmentViewId") String appointmentViewId) {
        // Detail for one command-centre order, fetched by view id; the service's response passes
        // through unchanged.
        return appointmentService.getCommandCenterOrderDetail(appointmentViewId);
    }
}
