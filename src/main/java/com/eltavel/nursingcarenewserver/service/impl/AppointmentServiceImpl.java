/*
 * Runs the lifecycle of home-nursing appointments on top of MyBatis-Plus. Users book visits
 * against a prepaid order. Nurses grab, accept or refuse them, then start and end the service.
 * Users, nurses and managers can cancel, and those paths refund money through PayService. Most
 * write methods load an Appointment by its view_id, change its status fields and write it back.
 * They then update the parent Orders row: remaining service count, running refund total and final
 * order status. Delayed RabbitMQ messages carry the payload "viewId&&&&doctorId" to drive timed
 * follow-ups, and Redis locks keep the nurse and manager cancel paths from refunding twice. Read
 * methods build DTOs from appointment, order, product, subitem, address and material rows, and
 * take product ids from order_appointment when the order's mdtFlag is 1.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.OrderConstant;
import com.eltavel.nursingcarenewserver.eventbus.EventManager;
import com.eltavel.nursingcarenewserver.eventbus.event.ReceiveOrderEvent;
import com.eltavel.nursingcarenewserver.manage.DoctorUserEvaluationFeignClient;
import com.eltavel.nursingcarenewserver.manage.OrganFeignClient;
import com.eltavel.nursingcarenewserver.mapper.AnomalousEventMapper;
import com.eltavel.nursingcarenewserver.mapper.AppointmentJunkMapper;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.DoctorPoolMapper;
import com.eltavel.nursingcarenewserver.mapper.MaterialItemMapper;
import com.eltavel.nursingcarenewserver.mapper.MaterialPackageMapper;
import com.eltavel.nursingcarenewserver.mapper.NursingEvaluationMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.mapper.UserAddressMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentCompetitionListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentConditionDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentDetailMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentSecondPayDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentServerDto;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentServerListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.pojo.dto.CommandCenterOrderListDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentAddressDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentProductMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentUseRecordDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorCommentDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HistoryNursingDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingEvaluationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.PatientHistoryNursingDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryAppointmentToUserDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.pojo.dto.UserSaveAppointmentDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.pojo.entity.AnomalousEventEntity;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;
import com.eltavel.nursingcarenewserver.pojo.entity.CancelReason;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialPackage;
import com.eltavel.nursingcarenewserver.pojo.entity.NursingEvaluation;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentDoctorOpinionStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusDescribeDoctorEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusDescribeUserEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusDescribeEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.ServerCodeEnum;
import com.eltavel.nursingcarenewserver.pojo.res.AppointmentJunkListDto;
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
import com.eltavel.nursingcarenewserver.pojo.vo.CancelReasonVo;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorRefundOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.HistoryNursingDetailVo;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageAuditAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageDistributionNurseVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ManageNotAuditAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryCommentVO;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SecondEditingAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UcUserEvaluationListVO;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateAppointmentRiskNoticeVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateToDoctorEndAppointmentVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateToDoctorOpinionVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UserEvaluationVO;
import com.eltavel.nursingcarenewserver.service.AccountOverviewService;
import com.eltavel.nursingcarenewserver.service.AlarmRecordService;
import com.eltavel.nursingcarenewserver.service.AppWebPushService;
import com.eltavel.nursingcarenewserver.service.AppointmentService;
import com.eltavel.nursingcarenewserver.service.CancelReasonService;
import com.eltavel.nursingcarenewserver.service.DoctorCommentService;
import com.eltavel.nursingcarenewserver.service.GoEasyPushService;
import com.eltavel.nursingcarenewserver.service.LocationRecordService;
import com.eltavel.nursingcarenewserver.service.NursingEvaluationService;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.eltavel.nursingcarenewserver.service.ProductDoctorPoolService;
import com.eltavel.nursingcarenewserver.service.ProgramPushService;
import com.eltavel.nursingcarenewserver.service.SickDataService;
import com.eltavel.nursingcarenewserver.utils.DateUtils;
import com.eltavel.nursingcarenewserver.utils.DesensitizationUtil;
import com.eltavel.nursingcarenewserver.utils.DistanceUtil;
import com.eltavel.nursingcarenewserver.utils.HtmlToPdfUtil;
import com.eltavel.nursingcarenewserver.utils.OSSClientUtil;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;
import com.eltavel.nursingcarenewserver.utils.RabbitUtils;
import com.eltavel.nursingcarenewserver.utils.RedisUtil;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.eltavel.nursingcarenewserver.utils.pinyinUtil;
import com.doctor.basedata.api.dto.UcUserEvaluationDTO;
import com.doctor.basedata.api.vo.UcUserEvaluationVO;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppointmentServiceImpl extends ServiceImpl<AppointmentMapper, Appointment> implements AppointmentService {

    private static final Logger log = LoggerFactory.getLogger(AppointmentServiceImpl.class);

    @Autowired
    private AppointmentMapper appointmentMapper;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    @Autowired
    private NursingEvaluationMapper nursingEvaluationMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private MaterialItemMapper materialItemMapper;

    @Autowired
    private MaterialPackageMapper materialPackageMapper;

    @Autowired
    private PayService payService;

    @Autowired
    private AppWebPushService appWebPushService;

    @Autowired
    private GoEasyPushService goEasyPushService;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private SickDataService sickDataService;

    @Resource
    private DoctorCommentService doctorCommentService;

    @Autowired
    private DoctorUserEvaluationFeignClient evaluationFeignClient;

    @Autowired
    private DoctorPoolMapper doctorPoolMapper;

    @Autowired
    private AnomalousEventMapper anomalousEventMapper;

    @Autowired
    private AppointmentJunkMapper appointmentJunkMapper;

    @Autowired
    private ProgramPushService programPushService;

    @Autowired
    private CancelReasonService cancelReasonService;

    @Autowired
    private NursingEvaluationService nursingEvaluationService;

    @Resource
    private PushParamUtil pushParamUtil;

    @Resource
    private ProductDoctorPoolService productDoctorPoolService;

    /**
     * Message logged by every list and detail method whose distance calculation fails; the failure
     * is logged and the distance field is left unset.
     */
    private static final String LOGGER_DISTANCE_ERROR="计算距离出错";

    @Resource
    private OrderAppointmentMapper orderAppointmentMapper;

    @Resource
    private AlarmRecordService alarmRecordService;

    @Resource
    private LocationRecordService locationRecordService;

    @Resource
    private OrganFeignClient organFeignClient;

    @Resource
    private AccountOverviewService accountOverviewService;

    @Resource
    private RedisUtil redisUtil;

    @Resource
    private EventManager eventManager;

    /**
     * Returned by userCancelAppointment and handleCancelAppoint when a cancellation and its refund
     * have gone through.
     */
    private final static String CANCEL_APPOINT_RET = "订单取消成功";

    /**
     * Cached pool that creates threads on demand. In this class only userSaveAppointment uses it,
     * to push new-appointment notices off the request thread.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Fetches one page of evaluations for the HLZH service code from the remote evaluation client
     * and rebuilds it as a page of UcUserEvaluationListVO. Page number, size, total and total
     * pages are copied as they are; only the content list is rebuilt. A null argument is rejected
     * with BusinessException before any remote call.
     */
    @Override
    public BaseResponse<PageResult<UcUserEvaluationListVO>> getCommentList(QueryCommentVO queryCommentVO) {
        if (Objects.isNull(queryCommentVO)){
            throw new BusinessException("请输入参数");
        }
        log.info("开始调用云端获取评论列表接口,参数为:{}",JSON.toJSONString(queryCommentVO));
        BaseResponse<PageResult<UcUserEvaluationVO>> resultBaseResponse = evaluationFeignClient.getDoctorEvaluationMsgPage(queryCommentVO.getDoctorId(),ServerCodeEnum.HLZH.name(), queryCommentVO.getViewId(),queryCommentVO.getProductId(), queryCommentVO.getPageNum(), queryCommentVO.getPageSize());
        // Names are masked in place on the remote VOs before the copy loop, so the list VOs built
        // below already carry the masked doctor and patient names.
        for (UcUserEvaluationVO ucUserEvaluationVO : resultBaseResponse.getData().getContent()) {
            ucUserEvaluationVO.setDoctorName(pinyinUtil.nameDesensitization(ucUserEvaluationVO.getDoctorName()));
            ucUserEvaluationVO.setPatientName(pinyinUtil.nameDesensitization(ucUserEvaluationVO.getPatientName()));
        }
        PageResult<UcUserEvaluationVO> voPageResult=resultBaseResponse.getData();
        PageResult<UcUserEvaluationListVO>  ucUserEvaluationListVOPageResult=new PageResult<>();
        ucUserEvaluationListVOPageResult.setPageNum(voPageResult.getPageNum());
        ucUserEvaluationListVOPageResult.setPageSize(voPageResult.getPageSize());
        ucUserEvaluationListVOPageResult.setTotal(voPageResult.getTotal());
        ucUserEvaluationListVOPageResult.setTotalPages(voPageResult.getTotalPages());
        ucUserEvaluationListVOPageResult.setContent(new ArrayList<>());
        for (UcUserEvaluationVO ucUserEvaluationVO : voPageResult.getContent()) {
            UcUserEvaluationListVO ucUserEvaluationListVO=new UcUserEvaluationListVO();
            // copyProperties moves every same-named readable/writable property. createTimeString
            // has no counterpart on the source, so it is set separately, as a yyyy-MM-dd string
            // derived from createTime.
            BeanUtils.copyProperties(ucUserEvaluationVO,ucUserEvaluationListVO);
            ucUserEvaluationListVO.setCreateTimeString(DateUtils.javaDateParseStringByPattern(ucUserEvaluationVO.getCreateTime(),"yyyy-MM-dd"));
            ucUserEvaluationListVOPageResult.getContent().add(ucUserEvaluationListVO);
        }
        return BaseResponse.success(ucUserEvaluationListVOPageResult);
    }

    @Override
    public Integer insertOrderComment(AddCommentVO addCommentVO) {
        log.info("调用云端增加评论接口");
        Appointment appointment=appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", addCommentVO.getViewId()));
        if (Objects.isNull(appointment)){
            throw new BusinessException("当前预约单找不到了，评论失败");
        }
        if (!AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue().equals(appointment.getStatus())){
            throw new BusinessException("只有服务结束的预约单可以评价");
        }

        // Looks up remote evaluations by this appointment's view id with an empty doctor id. Any
        // non-empty result list counts as already evaluated, which stops a second evaluation for
        // the same appointment.
        BaseResponse<List<UcUserEvaluationVO>> baseResponse = evaluationFeignClient.getDoctorEvaluationMsg(StringUtils.EMPTY,ServerCodeEnum.HLZH.name(),appointment.getViewId(),null);
        if ( null != baseResponse && null != baseResponse.getData() && baseResponse.getData().size() > 0 ){
            throw new BusinessException("当前预约单已经评论过了");
        }
        Orders orders = orderMapper.queryById(appointment.getServiceOrderId());
        if (Objects.isNull(orders)){
            throw new BusinessException("当前订单找不到了，评论失败");
        }
        Long productId;
        // For orders with mdtFlag 1, the product belongs to each appointment and is read from
        // order_appointment. For other orders it sits on the order itself. The same split appears
        // in every read method below.
        if (orders.getMdtFlag().equals(1)) {
            OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
            productId = orderAppointment.getProductId();
        } else {
            productId = orders.getProductId();
        }
        Product product = productMapper.queryById(productId);
        if (Objects.isNull(product)){
            throw new BusinessException("当前套餐找不到了，评论失败");
        }
        UcUserEvaluationDTO evaluationDTO=new UcUserEvaluationDTO();
        // The remote record is keyed by the appointment view id, and its product id is the
        // product's view id, not the numeric primary key loaded above.
        evaluationDTO.setAdmId(addCommentVO.getViewId());
        evaluationDTO.setAppCode(addCommentVO.getAppCode());
        evaluationDTO.setOrganId(addCommentVO.getOrganId());
        evaluationDTO.setProductId(product.getViewId());
        evaluationDTO.setServCode(ServerCodeEnum.HLZH.name());
        evaluationDTO.setDoctorScore(addCommentVO.getDoctorScore());
        evaluationDTO.setRemark(addCommentVO.getRemark());
        evaluationDTO.setDoctorId(addCommentVO.getDoctorId());
        evaluationDTO.setDoctorName(addCommentVO.getDoctorName());
        evaluationDTO.setEvalType(Byte.valueOf("1"));
        evaluationDTO.setPatientName(addCommentVO.getPatientName());
        evaluationDTO.setPaitientId(addCommentVO.getPaitientId());
        evaluationDTO.setDoctorComment(addCommentVO.getDoctorComment());
        evaluationDTO.setTagsName(addCommentVO.getTagsName());

        List<UcUserEvaluationDTO> ucUserEvaluationDtoS=new ArrayList<>();
        ucUserEvaluationDtoS.add(evaluationDTO);
        log.info("评价同步入参:{}",JSON.toJSONString(ucUserEvaluationDtoS));
        BaseResponse result= evaluationFeignClient.saveEvaluationMsg(ucUserEvaluationDtoS);
        log.info("同步评价到云上返回结果：{}",JSON.toJSONString(result));
        // A failed remote save throws before commentFlag is written, so the appointment stays open
        // for another evaluation attempt.
        if (!result.isSuccess()){
            log.error("同步评价到云上失败");
            throw new BusinessException("评价失败");
        }
        appointment.setCommentFlag(1);
        appointmentMapper.updateById(appointment);
        return 1;
    }

    /**
     * Nurse-side rejection that cancels the appointment and refunds the full order price. The
     * appointment becomes APPOINTMENT_STATUS_YQX. The order becomes ORDER_STATUS_YTK with zero
     * remaining services and refundPrice equal to price, and then payService.refund runs. The
     * method rolls back on any Exception, so a false refund result throws and undoes both database
     * writes. A missing appointment returns a message string instead of throwing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String doctorNotAuditAppointment(String appointmentViewId,String appCode) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要退款的订单不存在";
        }
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
        appointment.setStatusDescribe("护士已为您退款，本次服务将为您全额退款");
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));

        // 把该订单进行 已退款处理
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        // A new Orders holding only the id and the changed columns is passed to updateById.
        // MyBatis-Plus skips null fields by default, so only status, description, remaining count
        // and refund price are written.
        Orders orderDb = new Orders();
        orderDb.setId(order.getId());
        orderDb.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
        orderDb.setStatusDescribe(OrderStatusDescribeEnum.STATUS_DOCTOR_YTK.getDisplay());
        orderDb.setServerResidueNum(0);
        orderDb.setRefundPrice(order.getPrice());
        orderMapper.updateById(orderDb);

        // 审核不通过的退款执行退款操作
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(appCode);
        refundVo.setPrice(order.getPrice());
        refundVo.setOrderViewId(order.getViewId());
        // The refund call comes after the two database writes. A false result throws
        // RuntimeException, which the rollbackFor setting turns into a rollback of those writes.
        Boolean refund = payService.refund(refundVo);
        if (!refund) {
            throw new RuntimeException("退款失败");
        }
        return "订单审核不通过";
    }

    /**
     * Approves an appointment by setting status APPOINTMENT_STATUS_DFW and the matching user-side
     * description, whatever its current status. A missing appointment returns a message, not an
     * error.
     */
    @Override
    public String doctorAuditAppointment(String appointmentViewId) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要审核的订单不存在";
        }
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        appointment.setStatusDescribe(AppointmentStatusDescribeUserEnum.STATUS_USER_DFW.getDisplay());
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        return "订单审核通过完成";
    }

    /**
     * Lets a nurse claim an appointment. The in-memory pre-check rejects one that already has a
     * doctor whose opinion is anything other than DOCTOR_OPINION_STATUS_YJJ. Success is decided by
     * the row count of the conditional update below. On success it posts a ReceiveOrderEvent and
     * schedules the delayed not-served message, which fires OrderConstant.delay seconds after the
     * slot end.
     */
    @Override
    public String doctorRobAppointment(AppointmentDoctorVo appointmentDoctorVo) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentDoctorVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return "要抢单的订单不存在";
        }
        // 判断有无被抢过
        if (!Objects.isNull(appointment.getDoctorId())) {
            // 判断抢单状态
            if (!AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue().equals(appointment.getDoctorOpinion())) {
                // 意见状态不为已拒绝
                return "订单已被抢,请选择其他订单抢单";
            }
        }
        // Copies every same-named property of the VO, including null values, onto the loaded
        // entity. The new nurse's fields therefore replace those of any nurse who refused earlier,
        // before the opinion is set to DOCTOR_OPINION_STATUS_YJS and the old reason is cleared.
        BeanUtils.copyProperties(appointmentDoctorVo, appointment);
        appointment.setDoctorOpinion(AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        appointment.setDoctorOpinionReason(null);
        appointment.setReceiveOrderTime(DateUtils.dateToString(new Date()));
        // 只更新仍未被抢或已被拒绝的预约单，并发抢单时仅一人成功
        int update = appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentDoctorVo.getAppointmentViewId())
                .and(w -> w.isNull("doctor_id").or().eq("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue())));
        // Only a row count of exactly 1 runs the event and the delayed message, so these side
        // effects happen once per successful claim. A count of 0 gets the same reply as the
        // pre-check.
        if (update == 1) {

            // 抢单后需要向医生云上发起待服务计数
            ReceiveOrderEvent receiveOrderEvent = new ReceiveOrderEvent();
            receiveOrderEvent.setOrderId(appointment.getServiceOrderId());
            receiveOrderEvent.setAppointViewId(appointment.getViewId());
            receiveOrderEvent.setDoctorName(appointment.getDoctorName());
            eventManager.post(receiveOrderEvent);

            sendMsgToRabbit(appointment,OrderConstant.delay);
            return "抢单成功";
        }
        return "订单已被抢,请选择其他订单抢单";
    }

    /**
     * Schedules the delayed "doctor not served" message, whose payload is the appointment view id,
     * "&&&&" and the doctor id. appointmentTime must have the form "yyyy-MM-dd HH:mm-HH:mm". The
     * slot end time plus the seconds argument is the fire time, and the delay is that minus now.
     * Example: slot end timestamp 1,000,000, seconds 600, now 990,000 gives a fire time of
     * 1,000,600 and a delay of 10,600. The delay is zero or negative when the fire time has
     * already passed.
     */
    private void sendMsgToRabbit(Appointment appointment,int seconds) {
        String appointmentTime = appointment.getAppointmentTime();
        log.info("预约时间段为:{}",appointmentTime);
        // split(" ") gives the date and "HH:mm-HH:mm". Splitting the second part on "-" gives
        // start and end, and ":00" is appended to the end so it matches the yyyy-MM-dd HH:mm:ss
        // pattern. A value without a space or a dash throws ArrayIndexOutOfBoundsException.
        String[] split = appointmentTime.split(" ");
        String[] split1 = split[1].split("-");
        String appointmentOverTime= StringUtils.join(new String[]{split[0]," ",split1[1],":00"});
        Integer appointmentOverTimeInteger= DateUtils.dateToTimeStamp(appointmentOverTime,"yyyy-MM-dd HH:mm:ss");
        log.info("获取预约截止时间点:{},时间戳为:{}",appointmentOverTime,appointmentOverTimeInteger);
        Integer currentTimeInteger=DateUtils.currentTimeStamp();
        log.info("获取当前时间时间戳为:{}",currentTimeInteger);
        Integer sendMsgTime=appointmentOverTimeInteger+seconds;
        // 获取两个时间之间的时间差，也就是需要延迟的时间
        Integer betweenTime=sendMsgTime-currentTimeInteger;
        RabbitUtils.doctorNotService(rabbitTemplate,appointment.getViewId()+"&&&&"+appointment.getDoctorId(),betweenTime);
    }

    /**
     * Records a nurse's accept (1) or refuse (0). Only appointments in APPOINTMENT_STATUS_DFW or
     * APPOINTMENT_STATUS_DSH are allowed. Refusal stores the reason and pushes a notice to the
     * management side. Acceptance stamps the receive time, schedules the delayed not-served
     * message and posts ReceiveOrderEvent. Any other value, null included, returns a message and
     * writes nothing. The database update runs after the side effects of either branch.
     */
    @Override
    public String doctorUpdateOpinion(UpdateToDoctorOpinionVo updateToDoctorOpinionVo) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", updateToDoctorOpinionVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return "要开始的订单不存在";
        }
        if ((!AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue().equals(appointment.getStatus())) && (!AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue().equals(appointment.getStatus()))){
            return "只有待服务、待审核的订单可以进行操作！";
        }
        // 拒绝
        if (Integer.valueOf(0).equals(updateToDoctorOpinionVo.getDoctorOpinion())){
            appointment.setDoctorOpinion(AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue());
            appointment.setDoctorOpinionReason(updateToDoctorOpinionVo.getDoctorOpinionReason());

            // The push failure is logged and ignored, so the refusal is still saved by the update
            // at the end of the method.
            try {
                goEasyPushService.manageDoctorRefuseAppointmentOrderPush(appointment.getAppCode(),appointment.getDoctorName());
            }catch (Exception e){
                log.info("管理端推送 护理预约待审核提醒错误");
            }
        }
        // 接受
        else if (Integer.valueOf(1).equals(updateToDoctorOpinionVo.getDoctorOpinion())){
            appointment.setDoctorOpinion(AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
            appointment.setDoctorOpinionReason(null);
            appointment.setReceiveOrderTime(DateUtils.dateToString(new Date()));
            sendMsgToRabbit(appointment,OrderConstant.delay);

            // 接单后需要向医生云上发起待服务计数
            ReceiveOrderEvent receiveOrderEvent = new ReceiveOrderEvent();
            receiveOrderEvent.setOrderId(appointment.getServiceOrderId());
            receiveOrderEvent.setAppointViewId(appointment.getViewId());
            receiveOrderEvent.setDoctorName(appointment.getDoctorName());
            eventManager.post(receiveOrderEvent);
        }
        else {
            log.error("调用修改意见接口，传入的意见状态不标准");
            return "请检查医生操作类型";
        }
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", updateToDoctorOpinionVo.getAppointmentViewId()));

        return "操作成功";
    }

    /**
     * Starts service unless the doctor opinion is DOCTOR_OPINION_STATUS_WQR or
     * DOCTOR_OPINION_STATUS_YJJ; a null opinion passes. Sets the begin time to the current
     * "yyyy-MM-dd HH:mm:ss" string and the status to APPOINTMENT_STATUS_FWZ. Then it schedules a
     * "doctor not back" message for one hour after the slot end. The current status is not checked
     * before the change.
     */
    @Override
    public String doctorStartAppointment(String appointmentViewId) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要开始的订单不存在";
        }
        if (AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue().equals(appointment.getDoctorOpinion())) {
            return appointment.getDoctorName() + "医生还未确认接单";
        }
        if (AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue().equals(appointment.getDoctorOpinion())) {
            return appointment.getDoctorName() + "医生拒绝接单";
        }
        appointment.setServerBeginTime(getDate());
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue());
        appointment.setStatusDescribe(AppointmentStatusDescribeDoctorEnum.STATUS_USER_FWZ.getDisplay());
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));

        // Uses the same slot parsing as sendMsgToRabbit, but with a fixed 3600 added and the
        // doctorNotBack queue. Example: a slot ending 1,800 after now gives a delay of 1,800 +
        // 3,600 = 5,400.
        String appointmentTime = appointment.getAppointmentTime();
        log.info("预约时间段为:{}",appointmentTime);
        String[] split = appointmentTime.split(" ");
        String[] split1 = split[1].split("-");
        String appointmentOverTime=new StringBuffer().append(split[0]).append(" ").append(split1[1]).append(":00").toString();
        Integer appointmentOverTimeInteger= DateUtils.dateToTimeStamp(appointmentOverTime,"yyyy-MM-dd HH:mm:ss");
        log.info("获取预约截止时间点:{},时间戳为:{}",appointmentOverTime,appointmentOverTimeInteger);
        Integer currentTimeInteger=DateUtils.currentTimeStamp();
        log.info("获取当前时间时间戳为:{}",currentTimeInteger);
        Integer sendMsgTime=appointmentOverTimeInteger + 3600;
        // 获取两个时间之间的时间差，也就是需要延迟的时间
        Integer betweenTime=sendMsgTime-currentTimeInteger;
        RabbitUtils.doctorNotBack(rabbitTemplate,appointment.getViewId()+"&&&&"+appointment.getDoctorId(),betweenTime);
        return "开始服务";
    }

    /**
     * Saves the before/after archives and the nursing summary while the appointment is in
     * APPOINTMENT_STATUS_FWZ, without changing its status. updateById writes the whole loaded
     * entity, skipping null fields.
     */
    @Override
    public String saveAppointmentInfo(UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", updateToDoctorEndAppointmentVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return "该服务中的订单不存在";
        }
        if (!AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appointment.getStatus())){
            return "只有服务中的订单可以留存照片";
        }
        appointment.setArchivesBefore(updateToDoctorEndAppointmentVo.getArchivesBefore());
        appointment.setArchivesAfter(updateToDoctorEndAppointmentVo.getArchivesAfter());
        appointment.setNursingSummary(updateToDoctorEndAppointmentVo.getNursingSummary());
        appointment.setNursingSummaryImg(updateToDoctorEndAppointmentVo.getNursingSummaryImg());
        appointmentMapper.updateById(appointment);
        return "订单信息保存成功";
    }

    @Override
    @Transactional
    public BaseResponse<String> secondEditAppointInfo(SecondEditingAppointmentVo secondEditingAppointmentVo) {

        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", secondEditingAppointmentVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return BaseResponse.error("该服务中的订单不存在");
        }
        // Any value other than 0 means the single edit has been used.
        if(appointment.getEditTimes() != 0){
            return BaseResponse.error("该订单已编辑过,不允许编辑");
        }
        appointment.setArchivesBefore(secondEditingAppointmentVo.getArchivesBefore());
        appointment.setArchivesAfter(secondEditingAppointmentVo.getArchivesAfter());
        appointment.setNursingSummary(secondEditingAppointmentVo.getNursingSummary());
        appointment.setNursingSummaryImg(secondEditingAppointmentVo.getNursingSummaryImg());
        
        //得到服务记录字符串videos:[]  sound:[]
        String processRecord = secondEditingAppointmentVo.getProcessRecord();
        // With an empty or null record the video and sound links keep their old values. The
        // evaluation row below still gets the value: an empty string is written, while null is
        // skipped by updateById's default null handling.
        if (StringUtils.isNotEmpty(processRecord)) {
            JSONObject jsonObject = JSONObject.parseObject(processRecord);

            //得到视频地址data:[list]
            String videos = jsonObject.getString("videos");
            appointment.setVideoLink(videos);

            //得到语音地址data:[list]
            String sound = jsonObject.getString("sound");
            appointment.setSoundLink(sound);
        }
        appointment.setEditTimes(1);
        appointmentMapper.updateById(appointment);

        //获得护理评估表
        String viewId = secondEditingAppointmentVo.getAppointmentViewId();
        QueryWrapper<NursingEvaluation> wrapper = new QueryWrapper<>();
        // The appointment_id column of the nursing evaluation holds the appointment view id, not
        // its numeric id, which matches how userSaveAppointment creates that row.
        wrapper.eq("appointment_id", viewId);

        NursingEvaluation nursingEvaluation = nursingEvaluationMapper.selectOne(wrapper);

        nursingEvaluation.setProcessRecord(processRecord);
        nursingEvaluationMapper.updateById(nursingEvaluation);
        return BaseResponse.success("编辑成功");
    }


    /**
     * Ends a service. It sets APPOINTMENT_STATUS_FWJS, stores archives and summary, and stamps the
     * end time. Then it reloads every appointment of the parent order to decide whether the order
     * itself is complete. Finally it marks all alarm records of this appointment as handled.
     * Rollback on any Exception covers the appointment update, the order update and the account
     * recording together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String doctorEndAppointment(UpdateToDoctorEndAppointmentVo updateToDoctorEndAppointmentVo) {
        int count=0;
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", updateToDoctorEndAppointmentVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return "要结束的订单不存在";
        }
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue());
        appointment.setStatusDescribe(AppointmentStatusDescribeDoctorEnum.STATUS_USER_FWJS.getDisplay());
        appointment.setArchivesBefore(updateToDoctorEndAppointmentVo.getArchivesBefore());
        appointment.setArchivesAfter(updateToDoctorEndAppointmentVo.getArchivesAfter());
        appointment.setNursingSummary(updateToDoctorEndAppointmentVo.getNursingSummary());
        appointment.setNursingSummaryImg(updateToDoctorEndAppointmentVo.getNursingSummaryImg());
        appointment.setServerEndTime(getDate());
        appointmentMapper.updateById(appointment);


        // 轮询预约单,确保订单支持多个预约时都结束时,订单才显示完成
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>().eq("service_order_id", order.getId()));
        boolean isEnd = true;
        for (Appointment appoint : appointmentList) {
            // Any sibling still in APPOINTMENT_STATUS_DFW, APPOINTMENT_STATUS_FWZ or
            // APPOINTMENT_STATUS_DSH keeps the order open. Cancelled or finished siblings do not.
            if (AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue().equals(appoint.getStatus()) || AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appoint.getStatus()) || AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue().equals(appoint.getStatus())){
                isEnd = false;
                break;
            }
        }
        log.info("剩余次数时候用完:{}",isEnd);
        // count stays 0, so the first test means serverResidueNum is 0 or less. Example: residue 0
        // and every sibling finished or cancelled completes the order. Residue 1 leaves it
        // unchanged even if all siblings have ended.
        if (count >= order.getServerResidueNum() && isEnd) {
            // 服务次数已经使用完,且没有未结束的预约单
            if (OrderStatusEnum.ORDER_STATUS_SYZ.getValue().equals(order.getStatus())){
                log.info("======结束服务订单完成======");
                Orders orderDb = new Orders();
                orderDb.setId(order.getId());
                orderDb.setStatus(OrderStatusEnum.ORDER_STATUS_YWC.getValue());
                orderDb.setStatusDescribe(OrderStatusDescribeEnum.STATUS_YWC.getDisplay());
                orderMapper.updateById(orderDb);
                // 订单已完成 需要更新服务商账户统计
                accountOverviewService.orderFinishToAccountRecord(order);
                RabbitUtils.returnVisitNotify(rabbitTemplate,order.getViewId(),RabbitUtils.getTargetTime());
            }
        }

        // 订单结束时 将该护理单下的报警置为已处理
        alarmRecordService.updateBatchIsHandledByViewId(appointment.getViewId(),"订单结束自动处理报警");

        return "订单结束";
    }

    /**
     * Sets the communicate flag on an appointment. userCancelAppointment and handleCancelAppoint
     * later read it to choose a 50% or an 80% refund. Returns null on success and a message only
     * when the appointment is missing.
     */
    @Override
    public String doctorIsCommunication(String appointmentViewId, int communicate) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要沟通的订单不存在";
        }
        appointment.setCommunicate(communicate);
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        return null;

    }

    /**
     * Books one visit against a prepaid order. It refuses while any appointment of the order is
     * APPOINTMENT_STATUS_DSH, or when serverResidueNum is below 1. Next, orderMapper.subTotalNum
     * must report at least one affected row. The new appointment starts as APPOINTMENT_STATUS_DFW
     * with opinion DOCTOR_OPINION_STATUS_WQR, taking organ and app code from the order. Empty
     * cancel-reason and nursing-evaluation rows keyed by the new view id follow, and every pool
     * nurse gets a push. Rollback on any Exception undoes the decrement if a later step throws.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public UserSaveAppointmentDto userSaveAppointment(SaveAppointmentVo saveAppointmentVo) {
        int count=0;
        UserSaveAppointmentDto userSaveAppointmentDto = new UserSaveAppointmentDto();
        // 判断该订单下是否有待审核的预约单
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>().eq("service_order_id", saveAppointmentVo.getServiceOrderId()));

        for (Appointment appoint : appointmentList) {

            if (AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue().equals(appoint.getStatus())) {
                userSaveAppointmentDto.setMessage("订单审核通过后可再次预约");
                return userSaveAppointmentDto;
            }
        }
        Orders order = orderMapper.selectById(saveAppointmentVo.getServiceOrderId());

        // count stays 0, so the second test means the order's quantity is 0 or less. Refusals
        // return a DTO that carries only a message, not an exception.
        if (order.getServerResidueNum() < 1 || count >= order.getQuantity()) {
            userSaveAppointmentDto.setMessage("订单可使用次数已用完,请重新购买");
            return userSaveAppointmentDto;
        }

        // 防止并发下重复预约
        Orders orderDb = new Orders();
        orderDb.setId(order.getId());

        // 防止超卖
        Integer result = orderMapper.subTotalNum(orderDb);
        // A row count below 1 throws BusinessException, which rolls back the transaction before
        // any appointment row is created.
        if(result < 1){
            throw new BusinessException("操作频次过高，稍等一下再来尝试吧~");
        }

        Appointment appointment = new Appointment();
        BeanUtils.copyProperties(saveAppointmentVo, appointment);
        appointment.setViewId(UniqueKeyGenerator.generateViewId().toString());
        appointment.setDoctorOpinion(AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue());
        appointment.setOrganId(order.getOrganId());
        appointment.setOrganName(order.getOrganName());
        appointment.setAppCode(order.getAppCode());
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        appointment.setStatusDescribe(AppointmentStatusDescribeUserEnum.STATUS_USER_DFW.getDisplay());
        // 生成预约订单
        appointmentMapper.insertAppointment(appointment);
        // Reads the row back by the id set on the entity after insert, so the returned DTO holds
        // the id and view id as stored.
        Appointment appointmentDb = appointmentMapper.selectById(appointment.getId());
        userSaveAppointmentDto.setAppointmentId(appointmentDb.getId());
        userSaveAppointmentDto.setAppointmentViewId(appointmentDb.getViewId());
        userSaveAppointmentDto.setMessage("预约成功");
        // 给原因表插入再次预约的记录
        log.info("给原因表插入再次预约的记录");
        // These placeholder rows are required later. refundAppointment reads the cancel-reason row
        // by appointment view id, and secondEditAppointInfo reads the evaluation row the same way.
        CancelReasonVo cancelReasonVo = new CancelReasonVo();
        cancelReasonVo.setAppointmentId(appointment.getViewId());
        cancelReasonVo.setOrderId(order.getViewId());
        cancelReasonService.addReason(cancelReasonVo);

        // 给护理评估表插入再次预约的记录
        NursingEvaluation nursingEvaluation = new NursingEvaluation();
        nursingEvaluation.setAppointmentId(appointment.getViewId());
        nursingEvaluation.setOrderId(order.getViewId());
        boolean save = nursingEvaluationService.save(nursingEvaluation);
        if(!save){
            throw new RuntimeException("护理评估表保存预约信息失败");
        }

        // The task is queued before this method returns, so it can run before the transaction
        // commits. It reads only the doctor pool and the order captured in memory, never the new
        // appointment row. Each pool entry's doctor id is mapped to a push user id and sent an
        // add-appointment notice. An exception inside the loop is not caught and ends the
        // remaining pushes of that task.
        executorService.execute(new  Runnable() {
            @Override
            public void run() {
                // A null wrapper selects every row of the doctor pool table, so every pool nurse
                // is notified whatever the organ or product.
                List<DoctorPool> doctorPoolList = doctorPoolMapper.selectList(null);
                if (CollectionUtils.isNotEmpty(doctorPoolList)){
                    for (DoctorPool doctorPool : doctorPoolList) {
                        String userId = pushParamUtil.getUserIdByDoctorId(doctorPool.getDoctorId(), doctorPool.getDoctorOrganId().toString(), order.getAppCode());
                        appWebPushService.addAppointmentPush(userId,order.getAppCode());
                    }
                }
            }
        });
        return userSaveAppointmentDto;
    }

    /**
     * User-side cancellation with a refund that depends on progress. Appointments in
     * APPOINTMENT_STATUS_FWZ or APPOINTMENT_STATUS_DSH, or in the terminal APPOINTMENT_STATUS_YQX,
     * APPOINTMENT_STATUS_YTK or APPOINTMENT_STATUS_FWJS, get explanatory messages. Only an
     * APPOINTMENT_STATUS_DFW appointment on an order whose serverTotalNum is 1 is cancelled; every
     * other case falls through to the final message. Rollback on any Exception undoes the status
     * writes when a refund call returns false.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String userCancelAppointment(String appointmentViewId,String appCode) {
        String ret= CANCEL_APPOINT_RET;
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要取消的预约不存在";
        }
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        // equals is true only when the order was bought for exactly one service, and communicate
        // only when the flag set by doctorIsCommunication is 1.
        boolean equals = Integer.valueOf(1).equals(order.getServerTotalNum());
        boolean communicate = Integer.valueOf(1).equals(appointment.getCommunicate());
        if (AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appointment.getStatus())) {
            return "本次服务已开始,无法取消";
        }else if (AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue().equals(appointment.getStatus())){
            return "订单正在审核中,请等待审核完成";
        }else if (AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue().equals(appointment.getStatus()) || AppointmentStatusEnum.APPOINTMENT_STATUS_YTK.getValue().equals(appointment.getStatus()) || AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue().equals(appointment.getStatus())) {
            return "预约服务已终止,无法取消";
        }else {
            RefundVo refundVo = new RefundVo();
            refundVo.setAppCode(appCode);
            refundVo.setOrderViewId(order.getViewId());

            Integer mdtFlag = order.getMdtFlag();

            if (AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue().equals(appointment.getStatus()) ){
                // 单一选择服务(单端)
                if (equals && mdtFlag == 0){
                    // 获取订单的全额
                    BigDecimal price = order.getPrice();
                    // 判断是否已经确认接单
                    if (AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue().equals(appointment.getDoctorOpinion())){
                        if (communicate){
                            // 退款比例为50%
                            handleAppointRefund("您已自行退款，本次服务将按比例为您退款50%", order, "0.5", refundVo, appointment,price);
                        }else {
                            // 退款比例为80%
                            handleAppointRefund("您已自行退款，本次服务将按比例为您退款80%", order, "0.8", refundVo, appointment,price);
                        }
                    }else {
                        // 退款比例为100%
                        String statusDisplay = "您已自行退款，本次服务将为您全额退款";
                        //更新预约单的状态和原因表的原因,并添加退款金额
                        refundAppointment(appointmentViewId,statusDisplay,price,OrderReasonEnum.USER_CANCEL.getDisplay());
                        // 订单已取消 => 退款
                        refundVo.setPrice(price);
                        Boolean refund = payService.refund(refundVo);
                        if (!refund) {
                            throw new RuntimeException("退款失败");
                        }
                        addCancelReason(appointment, order, AppointmentReasonEnum.USER_CANCEL.getDisplay(), AppointmentReasonEnum.USER_CANCEL.getValue());
                    }
                    return ret;
                }else if (equals && mdtFlag == 1){
                    // 套餐组合服务，逐个预约单取消，并部分退款
                    List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));

                    // Counts the order's appointments already in APPOINTMENT_STATUS_YQX. The
                    // current appointment is still APPOINTMENT_STATUS_DFW here, so it is not among
                    // them.
                    int cancelAppointCount = (int) appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();

                    OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
                    ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());

                    if (ObjectUtils.isEmpty(productSubitem)) {
                        return "套餐子项不存在";
                    }
                    // 套餐子项金额
                    BigDecimal productSubitemPrice = productSubitem.getPrice();
                    // 获取到出行费用
                    BigDecimal roadPrice = order.getRoadPrice();

                    // When every other appointment is already cancelled, this is the last one open
                    // and the road price is refunded with it. Example: 3 appointments, 2
                    // cancelled, subitem 100 and road 20 gives a base of 120; with only 1
                    // cancelled the base is 100. handleCancelAppoint then applies its own ratio to
                    // that base.
                    return cancelAppointCount == appointments.size() - 1 ? handleCancelAppoint(appointment, order, productSubitemPrice.add(roadPrice)) : handleCancelAppoint(appointment, order, productSubitemPrice);
                }
            }
        }
        // 其余情况未做取消和退款
        return "该预约单无法取消";
    }

    /**
     * Cancels one appointment of an mdtFlag 1 order from the base amount passed in. With no doctor
     * assigned the whole base is refunded. With a doctor assigned, communicate 1 gives 50% and
     * anything else 80%. Unlike the single-service path, acceptance is judged by a non-null
     * doctorId, not by the opinion value. The order's own app code is used for the refund.
     */
    private String handleCancelAppoint(Appointment appointment, Orders order, BigDecimal refundPrice) {
        String ret = CANCEL_APPOINT_RET;
        boolean communicate = Integer.valueOf(1).equals(appointment.getCommunicate());
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(order.getAppCode());
        refundVo.setOrderViewId(order.getViewId());
        // 未被抢单
        if (Objects.isNull(appointment.getDoctorId())){
            // 退款比例为100%
            String statusDisplay = "您已自行退款，本次服务将为您全额退款";
            //更新预约单的状态和原因表的原因,并添加退款金额
            refundAppointment(appointment.getViewId(),statusDisplay,refundPrice,OrderReasonEnum.USER_CANCEL.getDisplay());
            // 订单已取消 => 退款
            refundVo.setPrice(refundPrice);
            Boolean refund = payService.refund(refundVo);
            if (!refund) {
                throw new RuntimeException("退款失败");
            }
            addCancelReason(appointment, order, AppointmentReasonEnum.USER_CANCEL.getDisplay(), AppointmentReasonEnum.USER_CANCEL.getValue());

        }else if (communicate){
            handleAppointRefund("您已自行退款，本次服务将按比例为您退款50%", order, "0.5", refundVo, appointment,refundPrice);
        }else {
            handleAppointRefund("您已自行退款，本次服务将按比例为您退款80%", order, "0.8", refundVo, appointment,refundPrice);
        }
        return ret;
    }

    /**
     * Multiplies the base by the ratio string with BigDecimal, so the scale is the sum of both
     * scales: 199.90 × 0.8 gives 159.920. It records the cancellation and refund total first, then
     * calls PayService, and adds the cancel reason only after a successful refund. A false result
     * throws RuntimeException for the caller's transaction to roll back.
     */
    private void handleAppointRefund(String statusDisplay, Orders order, String val, RefundVo refundVo, Appointment appointment,BigDecimal price) {
        // 按给定比例计算退款金额
        BigDecimal refundPrice = price.multiply(new BigDecimal(val));
        refundAppointment(appointment.getViewId(),statusDisplay,refundPrice, OrderReasonEnum.USER_CANCEL.getDisplay());
        refundVo.setPrice(refundPrice);
        Boolean refund = payService.refund(refundVo);
        if (!refund) {
            throw new RuntimeException("退款失败");
        }
        addCancelReason(appointment, order, AppointmentReasonEnum.USER_CANCEL.getDisplay(), AppointmentReasonEnum.USER_CANCEL.getValue());
    }
    /**
     * Appends a cancel-reason record keyed by appointment and order view ids. The type value tells
     * the reason source apart, for example AppointmentReasonEnum.USER_CANCEL versus ADMIN_CANCEL.
     */
    public void addCancelReason(Appointment appointment, Orders order, String cancelReason, Integer cancelType) {
        CancelReasonVo cancelReasonVo = new CancelReasonVo();
        cancelReasonVo.setAppointmentId(appointment.getViewId());
        cancelReasonVo.setOrderId(order.getViewId());
        cancelReasonVo.setCancelReason(cancelReason);
        cancelReasonVo.setType(cancelType);
        cancelReasonService.addReason(cancelReasonVo);
    }

    @Override
    public BaseResponse<String> doctorCancelAppointment(CancelAppointmentVo cancelAppointmentVo) {
        String appointmentViewId = cancelAppointmentVo.getAppointmentViewId();
        String key = "doctorCancelAppointment:"+appointmentViewId;
        Boolean isLocked = false;
        try {
            isLocked = redisUtil.tryLock(key, "locked", 300L);
            if (Boolean.FALSE.equals(isLocked)) {
                // The thrown exception is caught by the handler below, so the caller sees the
                // generic failure response. isLocked stays false, so the finally block leaves the
                // other request's lock in place.
                throw new BusinessException("请勿重复进行取消操作，取消执行中");
            }
            // 防止并发导致重复退款
            Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
            if (appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())) {
                return BaseResponse.success("该预约单已取消");
            }
            Orders order = orderMapper.selectById(appointment.getServiceOrderId());
            BigDecimal refundPrice=null;
            String statusDisplay = "护士已为您取消，本次服务将为您全额退款";
            // Same base as the user path, but with no ratio. mdtFlag 1 refunds the subitem price,
            // plus the road price when this is the last open appointment; otherwise the whole
            // order price. Example: subitem 100, road 20, 2 of 3 already cancelled gives 120.
            if (order.getMdtFlag() == 1) {
                List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));

                int cancelAppointCount = (int) appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();

                OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
                ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());

                if (ObjectUtils.isEmpty(productSubitem)) {
                    return BaseResponse.error("套餐子项不存在");
                }
                // 套餐子项金额
                BigDecimal productSubitemPrice = productSubitem.getPrice();
                // 获取到出行费用
                BigDecimal roadPrice = order.getRoadPrice();
                // 本次退款金额
                refundPrice=cancelAppointCount == appointments.size() - 1 ? productSubitemPrice.add(roadPrice) : productSubitemPrice;
            }else {
                // 获取订单的全额
                refundPrice=order.getPrice();
            }
            goRefund(order, refundPrice);
            addCancelReason(appointment, order, cancelAppointmentVo.getReason(),  AppointmentReasonEnum.ADMIN_CANCEL.getValue());
            refundAppointment(appointmentViewId,statusDisplay,refundPrice,cancelAppointmentVo.getReason());
            return  BaseResponse.success("取消预约成功");
        }catch (Exception e){
            log.error("doctorCancelAppointment exception",e);
            return BaseResponse.error("取消预约失败,请联系管理员");
        } finally {
            // 只释放本次请求持有的锁
            if (Boolean.TRUE.equals(isLocked)) {
                redisUtil.deleteObject(key);
            }
        }
    }

    /**
     * Sends a refund of the given amount against the order's view id, using the order's own app
     * code. PayService reports failure as false, which this method turns into RuntimeException so
     * callers abort.
     */
    private void goRefund(Orders order,BigDecimal refundPrice) {
        // 订单已取消 => 退款
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(order.getAppCode());
        refundVo.setOrderViewId(order.getViewId());
        refundVo.setPrice(refundPrice);
        Boolean refund = payService.refund(refundVo);
        if (!refund) {
            throw new RuntimeException("退款失败");
        }
    }

    /**
     * Manager appointment list paged with PageHelper. startPage binds only to the next query on
     * this thread, so it must stay directly before getManagerAppointmentList. organIds is a
     * comma-separated string. commons-lang split returns null for null input and drops empty
     * tokens, so "1,,2" becomes ["1","2"]. The long total is cast to int for PageResult.
     */
    @Override
    public BaseResponse<PageResult<AppointmentListDto>> getListAppointment(AppointmentListVo appointmentListVo) {
        PageHelper.startPage(appointmentListVo.getPageIndex(), appointmentListVo.getPageSize());
        String[] organIds = StringUtils.split(appointmentListVo.getOrganIds(), ",");
        appointmentListVo.setOrganIdArr(organIds);
        Page<AppointmentListDto> appointmentListDtoPage = appointmentMapper.getManagerAppointmentList(appointmentListVo);
        PageResult result = new PageResult(appointmentListVo.getPageIndex(), appointmentListVo.getPageSize());
        result.setContent(appointmentListDtoPage.getResult());
        result.setTotal((int) appointmentListDtoPage.getTotal());
        result.setTotalPages(appointmentListDtoPage.getPages());
        return BaseResponse.success(result);
    }

    /**
     * Builds the full view of one appointment for management and the user. It joins order details,
     * organ coordinates from the organ service, the first remote evaluation, product, subitem and
     * materials, service address, usage record, anomalous events, junk handling records newest
     * first, cancel reason, sick data, nursing evaluation and doctor comment. Returns null only
     * when no appointment has this view id; getCommandCenterOrderDetail relies on that.
     */
    @Override
    public DetailAppointmentDto detailAppointment(String appointmentViewId) {
        DetailAppointmentDto detailAppointmentDto = new DetailAppointmentDto();
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<Appointment>().eq("view_id", appointmentViewId);
        Appointment appointment = appointmentMapper.selectOne(appointmentQueryWrapper);
        if (Objects.isNull(appointment)) {
            return null;
        }
        // 查询订单信息
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        DetailAppointmentOrderDto detailAppointmentOrderDto = new DetailAppointmentOrderDto();
        detailAppointmentOrderDto.setCreateTime(order.getCreateTime());
        detailAppointmentOrderDto.setReceiveOrderTime(appointment.getReceiveOrderTime());
        detailAppointmentOrderDto.setServerBeginTime(appointment.getServerBeginTime());
        detailAppointmentOrderDto.setServerEndTime(appointment.getServerEndTime());
        detailAppointmentOrderDto.setOrderViewId(order.getViewId());
        detailAppointmentOrderDto.setOrderStatus(order.getStatus());
        detailAppointmentOrderDto.setMedicalCertificate(order.getMedicalCertificate());
        detailAppointmentOrderDto.setServerResidueNum(order.getServerResidueNum());
        detailAppointmentOrderDto.setServerTotalNum(order.getServerTotalNum());
        detailAppointmentOrderDto.setPatientId(order.getPatientId());
        detailAppointmentOrderDto.setPatientName(order.getPatientName());
        detailAppointmentOrderDto.setPatientAge(order.getPatientAge());
        detailAppointmentOrderDto.setPatientSex(order.getPatientSex());
        detailAppointmentOrderDto.setPatientPhone(order.getPatientPhone());
        detailAppointmentOrderDto.setAppointmentRemark(appointment.getRemark());
        detailAppointmentOrderDto.setRiskNotice(appointment.getRiskNotice());
        detailAppointmentOrderDto.setOrganId(order.getOrganId());
        detailAppointmentOrderDto.setPrice(order.getPrice());
        detailAppointmentOrderDto.setRefundReason(appointment.getRefundReason());
        BaseDTO baseDTO = new BaseDTO();
        baseDTO.setId(order.getOrganId());
        BaseResponse<OrganBasicInfoRespVO> organBasicInfoRespVOBaseResponse = organFeignClient.queryOrganInfoByIdOrOrganCode(baseDTO);
        // If the organ lookup returns no response or no data, the coordinates stay unset and the
        // rest of the detail is still built.
        if (null != organBasicInfoRespVOBaseResponse ){
            if (ObjectUtils.isNotEmpty(organBasicInfoRespVOBaseResponse.getData())) {
                detailAppointmentOrderDto.setLatitude(organBasicInfoRespVOBaseResponse.getData().getLatitude());
                detailAppointmentOrderDto.setLongitude(organBasicInfoRespVOBaseResponse.getData().getLongitude());
            }
        }

        detailAppointmentOrderDto.setDepartment(order.getDepartment());
        BaseResponse<List<UcUserEvaluationVO>> baseResponse = evaluationFeignClient.getDoctorEvaluationMsg(StringUtils.EMPTY,ServerCodeEnum.HLZH.name(),appointment.getViewId(),null);
        if ( null != baseResponse && null != baseResponse.getData() && baseResponse.getData().size() > 0 ){
            // Only the first evaluation returned is shown, copied field by field into
            // UserEvaluationVO.
            UcUserEvaluationVO ucUserEvaluationVO = baseResponse.getData().get(0);
            UserEvaluationVO userEvaluationVO = new UserEvaluationVO();
            BeanUtils.copyProperties(ucUserEvaluationVO, userEvaluationVO);
            detailAppointmentDto.setUserEvaluationVO(userEvaluationVO);
        }


        // 根据订单与预约单查询产品信息
        OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
        Long productId;
        Long productSubitemId;
        // 根据订单状态做不同处理
        if (order.getMdtFlag() == 1) {
            productId = orderAppointment.getProductId();
            productSubitemId = orderAppointment.getProductSubitemId();
        } else {
            productId = order.getProductId();
            productSubitemId = order.getProductSubitemId();
        }

        //根据套餐查询产品信息
        Product product = productMapper.queryById(productId);
        ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
        DetailAppointmentProductDto detailAppointmentProductDto = new DetailAppointmentProductDto();
        // 商品信息
        detailAppointmentProductDto.setProductId(product.getId());
        detailAppointmentProductDto.setProductName(product.getName());
        detailAppointmentProductDto.setProductImage(product.getImage());
        // 商品规格信息
        detailAppointmentProductDto.setMaterialName(productSubitem.getMaterialName());
        detailAppointmentProductDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
        detailAppointmentProductDto.setUsefulLife(productSubitem.getUsefulLife());
        // The product DTO's mdtFlag comes from the appointment, while the product and subitem
        // branch above uses the order's mdtFlag.
        detailAppointmentProductDto.setMdtFlag(appointment.getMdtFlag());
        detailAppointmentProductDto.setPrice(productSubitem.getPrice());

        detailAppointmentOrderDto.setFormServiceId(product.getFormServiceId());
        detailAppointmentOrderDto.setFormServiceName(product.getFormServiceName());
        detailAppointmentDto.setDetailAppointmentOrderDto(detailAppointmentOrderDto);
        // The subitem's materialId is used as the material package id, so the listed items are
        // those of the package linked to this subitem.
        MaterialItem param = new MaterialItem();
        param.setMaterialPackageId(productSubitem.getMaterialId());
        List<MaterialItem> materialItems = materialItemMapper.queryList(param);

        //包材列表
        List<DetailAppointmentProductMaterialDto> materialDtos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(materialItems)) {
            for (MaterialItem materialItem : materialItems) {
                DetailAppointmentProductMaterialDto detailAppointmentProductMaterialDto = new DetailAppointmentProductMaterialDto();
                detailAppointmentProductMaterialDto.setMaterialName(materialItem.getName());
                detailAppointmentProductMaterialDto.setMaterialQuantity(materialItem.getQuantity());
                materialDtos.add(detailAppointmentProductMaterialDto);
            }
        }
        detailAppointmentProductDto.setDetailAppointmentProductMaterialDtoList(materialDtos);
        detailAppointmentDto.setDetailAppointmentProductDto(detailAppointmentProductDto);

        // 服务地址信息
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        DetailAppointmentAddressDto detailAppointmentAddressDto = new DetailAppointmentAddressDto();
        detailAppointmentAddressDto.setAddress(userAddress.getAddress());
        detailAppointmentAddressDto.setCustomAddress(userAddress.getCustomAddress());
        detailAppointmentAddressDto.setLongitude(userAddress.getLongitude());
        detailAppointmentAddressDto.setLatitude(userAddress.getLatitude());
        detailAppointmentDto.setDetailAppointmentAddressDto(detailAppointmentAddressDto);

        // 使用记录信息
        DetailAppointmentUseRecordDto detailAppointmentUseRecordDto = new DetailAppointmentUseRecordDto();
        detailAppointmentUseRecordDto.setUseRecordViewId(appointment.getViewId());
        detailAppointmentUseRecordDto.setUseRecordStatus(appointment.getStatus());
        detailAppointmentUseRecordDto.setUseRecordAppointmentTime(appointment.getAppointmentTime());
        detailAppointmentUseRecordDto.setUseRecordDoctorId(appointment.getDoctorId());
        detailAppointmentUseRecordDto.setUseRecordDoctorName(appointment.getDoctorName());
        detailAppointmentUseRecordDto.setDoctorOpinionReason(appointment.getDoctorOpinionReason());
        detailAppointmentUseRecordDto.setDoctorOpinionStatus(appointment.getDoctorOpinion());
        // The display text is looked up only for a non-null opinion; otherwise an empty string is
        // used.
        detailAppointmentUseRecordDto
                .setDoctorOpinionStatusInfoValue(Objects.isNull(appointment.getDoctorOpinion()) ? "" : AppointmentDoctorOpinionStatusEnum.getDoctorOpinionStatusInfo(appointment.getDoctorOpinion()).getDisplay());
        detailAppointmentUseRecordDto.setUseRecordDoctorHeadPortrait(appointment.getDoctorHeadPortrait());
        detailAppointmentUseRecordDto.setUseRecordDoctorDeptId(appointment.getDoctorDeptId());
        detailAppointmentUseRecordDto.setUseRecordDoctorDeptName(appointment.getDoctorDeptName());
        detailAppointmentUseRecordDto.setUseRecordDoctorOrganId(appointment.getDoctorOrganId());
        detailAppointmentUseRecordDto.setUseRecordDoctorOrganName(appointment.getDoctorOrganName());
        detailAppointmentUseRecordDto.setUseRecordDoctorProfession(appointment.getProfession());
        detailAppointmentUseRecordDto.setNursingSummary(appointment.getNursingSummary());
        detailAppointmentUseRecordDto.setServerBeginTime(appointment.getServerBeginTime());
        detailAppointmentUseRecordDto.setServerEndTime(appointment.getServerEndTime());
        detailAppointmentUseRecordDto.setArchivesBefore(appointment.getArchivesBefore());
        detailAppointmentUseRecordDto.setArchivesAfter(appointment.getArchivesAfter());
        detailAppointmentUseRecordDto.setNursingSummaryImg(appointment.getNursingSummaryImg());
        detailAppointmentUseRecordDto.setVideoLink(appointment.getVideoLink());
        detailAppointmentUseRecordDto.setSoundLink(appointment.getSoundLink());
        detailAppointmentDto.setDetailAppointmentUseRecordDto(detailAppointmentUseRecordDto);
        // 异常事件
        QueryWrapper<AnomalousEventEntity> wrapper = new QueryWrapper<>();
        // setEntity turns each non-null field of the probe entity into an equality condition, so
        // this selects the anomalous events whose admId equals the appointment view id.
        AnomalousEventEntity anomalousEventEntity=new AnomalousEventEntity();
        anomalousEventEntity.setAdmId(appointmentViewId);
        wrapper.setEntity(anomalousEventEntity);
        List<AnomalousEventEntity> anomalousEventList = anomalousEventMapper.selectList(wrapper);
        detailAppointmentDto.setAnomalousList(anomalousEventList);
        // 垃圾事件处理记录
        List<AppointmentJunk> appointmentJunkList = appointmentJunkMapper.selectList(new QueryWrapper<AppointmentJunk>().eq("appointment_id", appointment.getViewId()).orderByDesc("handle_time"));
        detailAppointmentDto.setAppointmentJunkListDtos(AppointmentJunkListDto.setAppointment(appointmentJunkList));
        // 取消原因
        CancelReasonDto cancelReasonDto = cancelReasonService.selectAppointmentReason(appointmentViewId);
        detailAppointmentDto.setCancelReasonDto(cancelReasonDto);
        //问诊表
        SickDataDto sickDataDto = sickDataService.getSickData(order.getViewId());
        detailAppointmentDto.setSickDataDto(sickDataDto);
        //护理评估表
        NursingEvaluationDto nursingEvaluationDto = nursingEvaluationService.getNursingEvaluation(appointmentViewId);
        detailAppointmentDto.setNursingEvaluationDto(nursingEvaluationDto);
        //追单表
        DoctorCommentDto doctorCommentDto = doctorCommentService.detailByAppointmentId(appointmentViewId);
        detailAppointmentDto.setDoctorCommentDto(doctorCommentDto);
        return detailAppointmentDto;
    }

    /**
     * Lists the appointments a nurse may claim in one organ. It keeps those in
     * APPOINTMENT_STATUS_DSH or APPOINTMENT_STATUS_DFW that are unclaimed or refused, whose order
     * is not deleted and whose product has this nurse in its doctor pool. Results are newest first
     * and paged by MyBatis-Plus. Each row adds the masked patient name, product and subitem names,
     * address, and the distance from the caller's coordinates divided by 1000.
     */
    @Override
    public List<AppointmentCompetitionListDto> appointmentCompetitionList(AppointmentCompetitionListVo appointmentCompetitionListVo) {

        List<AppointmentCompetitionListDto> list = new ArrayList<>();
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>();
        page.setCurrent(appointmentCompetitionListVo.getPageIndex());
        page.setSize(appointmentCompetitionListVo.getPageSize());
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue(), AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        queryWrapper.eq("organ_id", appointmentCompetitionListVo.getOrganId());
        // 只展示未被抢的和被拒绝的预约单
        queryWrapper.and(wrapper -> {
            wrapper.isNull("doctor_id")
                    .or(orWrapper -> {
                        orWrapper.isNotNull("doctor_opinion")
                                .and(andWrapper -> {
                                    andWrapper.eq("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue());
                                });
                    });
        });
        // 分页前过滤：订单未删除，且该护士在套餐的服务池中
        queryWrapper.apply("EXISTS (SELECT 1 FROM orders o JOIN product p ON p.id = IF(o.mdt_flag = 1,"
                + " (SELECT oa.product_id FROM order_appointment oa WHERE oa.appointment_id = appointment.id LIMIT 1), o.product_id)"
                + " JOIN product_doctor_pool pdp ON pdp.product_id = p.view_id"
                + " WHERE o.id = appointment.service_order_id AND IFNULL(o.deleted, 0) != 1 AND pdp.doctor_id = {0})",
                appointmentCompetitionListVo.getDoctorId());
        queryWrapper.orderByDesc("create_time");
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> appointmentPage = appointmentMapper.selectPage(page, queryWrapper);
        List<Appointment> appointmentList = appointmentPage.getRecords();
        for (Appointment appointment : appointmentList) {
            Orders order = orderMapper.selectById(appointment.getServiceOrderId());
            // Repeats the deleted-order and pool checks per row after paging. Because the SQL
            // clause already applies them, rows are normally not skipped, and a page keeps its
            // full size.
            if (Objects.isNull(order) || Integer.valueOf(1).equals(order.getDeleted())){
                continue;
            }
            OrderAppointment orderAppointment = orderAppointmentMapper
                    .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                            .eq(OrderAppointment::getAppointmentId, appointment.getId()));
            Long productId;
            Long productSubitemId;
            // 根据订单状态做不同处理
            if (order.getMdtFlag() == 1) {
                productId = orderAppointment.getProductId();
                productSubitemId = orderAppointment.getProductSubitemId();
            } else {
                productId = order.getProductId();
                productSubitemId = order.getProductSubitemId();
            }
            Product product = productMapper.queryById(productId);

            // 过滤医生服务范围：该护士不在套餐的服务池中则跳过
            ProductDoctorPool pool = productDoctorPoolService.getOne(new LambdaQueryWrapper<ProductDoctorPool>().eq(ProductDoctorPool::getDoctorId, appointmentCompetitionListVo.getDoctorId()).eq(ProductDoctorPool::getProductId, product.getViewId()));
            if (ObjectUtils.isEmpty(pool)) {
                continue;
            }

            AppointmentCompetitionListDto appointmentCompetitionListDto = new AppointmentCompetitionListDto();
            appointmentCompetitionListDto.setAppointmentStatus(appointment.getStatus());
            appointmentCompetitionListDto.setAppointmentTime(appointment.getAppointmentTime());
            appointmentCompetitionListDto.setAppointmentViewId(appointment.getViewId());
            appointmentCompetitionListDto.setPatientName(DesensitizationUtil.nameDesensitization(order.getPatientName()));
            appointmentCompetitionListDto.setPatientSex(order.getPatientSex());
            appointmentCompetitionListDto.setPatientAge(order.getPatientAge());
            appointmentCompetitionListDto.setPatientRelation(order.getPatientRelation());
            ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
            // A deleted or missing product shows an empty name while the row is still listed.
            if (Objects.isNull(product) || Integer.valueOf(1).equals(product.getDeleted())) {
                appointmentCompetitionListDto.setProductName("");
            }else {
                appointmentCompetitionListDto.setProductName(product.getName());
            }
            appointmentCompetitionListDto.setMaterialName(productSubitem.getMaterialName());
            appointmentCompetitionListDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
            appointmentCompetitionListDto.setAddress(userAddress.getAddress());
            appointmentCompetitionListDto.setCustomAddress(userAddress.getCustomAddress());
            try {
                // Distance is computed from the service address to the caller's longitude and
                // latitude and divided by 1000. Any exception is logged and leaves the distance
                // unset rather than dropping the row.
                double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), appointmentCompetitionListVo.getLongitude(), appointmentCompetitionListVo.getLatitude());
                appointmentCompetitionListDto.setDistance(distance / 1000);
            }catch (Exception e){
                log.error(LOGGER_DISTANCE_ERROR);
            }
            list.add(appointmentCompetitionListDto);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * A nurse's schedule within one organ. Rows are limited to the listed statuses and to opinion
     * DOCTOR_OPINION_STATUS_WQR or DOCTOR_OPINION_STATUS_YJS, with appointment_time LIKE the given
     * value. MyBatis-Plus like wraps the value in % on both sides, so a date fragment matches
     * anywhere. The DTO also carries two counts, APPOINTMENT_STATUS_DSH and
     * APPOINTMENT_STATUS_DFW, taken over all dates and not paged.
     */
    @Override
    public AppointmentServerDto appointmentServerList(AppointmentServerListVo appointmentServerListVo) {
        AppointmentServerDto appointmentServerDto = new AppointmentServerDto();
        List<AppointmentServerListDto> list = new ArrayList<>();
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>();
        page.setCurrent(appointmentServerListVo.getPageIndex());
        page.setSize(appointmentServerListVo.getPageSize());
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue(), AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue(), AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_SQTF.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
        queryWrapper.eq("doctor_id", appointmentServerListVo.getDoctorId());
        queryWrapper.eq("organ_id",appointmentServerListVo.getOrganId());
        queryWrapper.in("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(), AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        queryWrapper.like("appointment_time", appointmentServerListVo.getAppointmentTime());
        queryWrapper.orderByDesc("create_time");
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> appointmentPage = appointmentMapper.selectPage(page, queryWrapper);
        List<Appointment> appointmentList = appointmentPage.getRecords();
        for (Appointment appointment : appointmentList) {
            AppointmentServerListDto appointmentServerListDto = new AppointmentServerListDto();
            appointmentServerListDto.setAppointmentStatus(appointment.getStatus());
            // For "D 09:00-10:00" the row shows "09:00-10:00" as the time and "D 09:00:00" as the
            // start time.
            String[] split = appointment.getAppointmentTime().split(" ");
            appointmentServerListDto.setAppointmentTime(split[1]);
            String[] split1 = split[1].split("-");
            appointmentServerListDto.setAppointmentStartTime(split[0] + " " + split1[0]+":00");
            appointmentServerListDto.setAppointmentViewId(appointment.getViewId());
            appointmentServerListDto.setAppointmentCommunicate(appointment.getCommunicate());
            Orders order = orderMapper.selectById(appointment.getServiceOrderId());
            appointmentServerListDto.setPatientName(order.getPatientName());
            appointmentServerListDto.setPatientSex(order.getPatientSex());
            appointmentServerListDto.setPatientAge(order.getPatientAge());
            appointmentServerListDto.setPatientRelation(order.getPatientRelation());
            appointmentServerListDto.setPatientPhone(order.getPatientPhone());
            OrderAppointment orderAppointment = orderAppointmentMapper
                    .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                            .eq(OrderAppointment::getAppointmentId,
                                    appointment.getId()));
            Long productId;
            Long productSubitemId;
            if (order.getMdtFlag() == 1) {
                productId = orderAppointment.getProductId();
                productSubitemId = orderAppointment.getProductSubitemId();
            } else {
                productId = order.getProductId();
                productSubitemId = order.getProductSubitemId();
            }
            Product product = productMapper.queryById(productId);
            appointmentServerListDto.setProductName(product.getName());
            ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
            appointmentServerListDto.setMaterialName(productSubitem.getMaterialName());
            appointmentServerListDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
            appointmentServerListDto.setAddress(userAddress.getAddress());
            appointmentServerListDto.setCustomAddress(userAddress.getCustomAddress());
            appointmentServerListDto.setLongitude(userAddress.getLongitude());
            appointmentServerListDto.setLatitude(userAddress.getLatitude());
            try {
                double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), appointmentServerListVo.getLongitude(), appointmentServerListVo.getLatitude());
                appointmentServerListDto.setDistance(distance / 1000);
            }catch (Exception e){
                log.error(LOGGER_DISTANCE_ERROR);
            }
            list.add(appointmentServerListDto);
        }
        appointmentServerDto.setAppointmentServerListDtoList(list);
        QueryWrapper<Appointment> appointmentQueryWrapper = new QueryWrapper<>();
        appointmentQueryWrapper.eq("status",AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue());
        appointmentQueryWrapper.eq("doctor_id",appointmentServerListVo.getDoctorId());
        appointmentQueryWrapper.eq("organ_id",appointmentServerListVo.getOrganId());
        appointmentQueryWrapper.in("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(), AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        // The counts load every matching row and take the list size, so their cost grows with the
        // nurse's whole history in these states.
        Integer appointmentAuditNum = appointmentMapper.selectList(appointmentQueryWrapper).size();
        appointmentServerDto.setAppointmentAuditNum(appointmentAuditNum);
        QueryWrapper<Appointment> appointmentQueryWrapper1 = new QueryWrapper<>();
        appointmentQueryWrapper1.eq("status",AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        appointmentQueryWrapper1.eq("doctor_id",appointmentServerListVo.getDoctorId());
        appointmentQueryWrapper1.eq("organ_id",appointmentServerListVo.getOrganId());
        appointmentQueryWrapper1.in("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(), AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        Integer appointmentServerNum = appointmentMapper.selectList(appointmentQueryWrapper1).size();
        appointmentServerDto.setAppointmentServerNum(appointmentServerNum);
        return appointmentServerDto;
    }

    /**
     * Nurse-app detail for one appointment. It gathers appointment state with nulls shown as empty
     * strings, an optional second-payment block, a junk flag, patient and address data with
     * distance, product and material package items, this patient's finished appointments in the
     * same organ, the nursing evaluation and the doctor comment. A missing appointment is not
     * checked for.
     */
    @Override
    public AppointmentDetailDto appointmentDetail(AppointmentDetailVo appointmentDetailVo) {
        AppointmentDetailDto appointmentDetailDto = new AppointmentDetailDto();
        QueryWrapper<Appointment> wrapper = new QueryWrapper<Appointment>()
                .eq("view_id", appointmentDetailVo.getViewId());
        Appointment appointment = appointmentMapper.selectOne(wrapper);
        appointmentDetailDto.setAppointmentStatus(appointment.getStatus());
        appointmentDetailDto.setDoctorOpinionReason(appointment.getDoctorOpinionReason());
        appointmentDetailDto.setDoctorOpinionStatus(appointment.getDoctorOpinion());
        appointmentDetailDto
                .setDoctorOpinionStatusInfoValue(Objects.isNull(appointment.getDoctorOpinion()) ?
                        "" :
                        AppointmentDoctorOpinionStatusEnum.getDoctorOpinionStatusInfo(appointment.getDoctorOpinion()).getDisplay());
        appointmentDetailDto.setAppointmentTime(appointment.getAppointmentTime());
        appointmentDetailDto.setAppointmentViewId(appointment.getViewId());
        appointmentDetailDto.setAppointmentCommunicate(appointment.getCommunicate());
        appointmentDetailDto.setAppointmentArchivesBefore(appointment.getArchivesBefore()==null?"":appointment.getArchivesBefore());
        appointmentDetailDto.setAppointmentArchivesAfter(appointment.getArchivesAfter()==null?"":appointment.getArchivesAfter());
        appointmentDetailDto.setAppointmentNursingSummary(appointment.getNursingSummary()==null?"":appointment.getNursingSummary());
        appointmentDetailDto.setNursingSummaryImg(appointment.getNursingSummaryImg()==null?"":appointment.getNursingSummaryImg());
        appointmentDetailDto.setEditTimes(appointment.getEditTimes());
        appointmentDetailDto.setVideoLink(appointment.getVideoLink()==null?"":appointment.getVideoLink());
        appointmentDetailDto.setSoundLink(appointment.getSoundLink()==null?"":appointment.getSoundLink());
        appointmentDetailDto.setRiskNotice(appointment.getRiskNotice());
        appointmentDetailDto.setAppointmentRemark(appointment.getRemark());
        appointmentDetailDto.setRefundReason(appointment.getRefundReason());
        appointmentDetailDto.setAppointmentStatusDescribe(appointment.getStatusDescribe());
        // The second-payment fields are shown only once an amount exists, rounded to 2 places with
        // HALF_UP: 12.345 becomes 12.35.
        if (Objects.nonNull(appointment.getSecondPayAmount())){
            appointmentDetailDto.setSecondPayAmount(appointment.getSecondPayAmount().setScale(2, RoundingMode.HALF_UP));
            appointmentDetailDto.setSecondPayRemark(appointment.getSecondPayRemark());
            appointmentDetailDto.setPayFlag(appointment.getPayFlag());
        }
        if (AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue().equals(appointment.getStatus())) {
            appointmentDetailDto.setAppointmentStatusDescribe(AppointmentStatusDescribeDoctorEnum
                    .getAppointmentStatusDescribeDoctorEnum(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())
                    .getDisplay());
        }
        appointmentDetailDto.setAppointmentStatusDescribe(appointment.getRemark());
        appointmentDetailDto.setAppointmentServerBeginTime(appointment.getServerBeginTime()==null?"":appointment.getServerBeginTime());
        appointmentDetailDto.setAppointmentServerEndTime(appointment.getServerEndTime()==null?"":appointment.getServerEndTime());
        QueryWrapper<AppointmentJunk> wrapperJunk = new QueryWrapper<AppointmentJunk>()
                .eq("appointment_id", appointment.getViewId());
        Integer junkCount = appointmentJunkMapper.selectCount(wrapperJunk);
        // isJunk is 1 when at least one junk handling record exists for this view id, else 0.
        appointmentDetailDto.setIsJunk(junkCount > 0 ? 1 : 0);
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        appointmentDetailDto.setPatientId(order.getPatientId()); //患者id
        appointmentDetailDto.setPatientName(order.getPatientName());
        appointmentDetailDto.setPatientIdCard(order.getPatientIdCard());
        appointmentDetailDto.setPatientSex(order.getPatientSex());
        appointmentDetailDto.setPatientAge(order.getPatientAge());
        appointmentDetailDto.setPatientRelation(order.getPatientRelation());
        appointmentDetailDto.setPatientPhone(order.getPatientPhone());
        appointmentDetailDto.setMedicalCertificate(order.getMedicalCertificate());
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        appointmentDetailDto.setAddress(userAddress.getAddress());
        appointmentDetailDto.setCustomAddress(userAddress.getCustomAddress());
        try {
           double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), appointmentDetailVo.getLongitude(), appointmentDetailVo.getLatitude());
           appointmentDetailDto.setDistance(distance / 1000);
        }catch (Exception e){
            log.error(LOGGER_DISTANCE_ERROR);
        }
        // 根据订单与预约单查询产品信息
        OrderAppointment orderAppointment = orderAppointmentMapper
                .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                        .eq(OrderAppointment::getAppointmentId, appointment.getId()));
        Long productId;
        Long productSubitemId;
        // 根据订单状态做不同处理
        if (order.getMdtFlag() == 1) {
            productId = orderAppointment.getProductId();
            productSubitemId = orderAppointment.getProductSubitemId();
        } else {
            productId = order.getProductId();
            productSubitemId = order.getProductSubitemId();
        }
        Product product = productMapper.queryById(productId);
        ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
        appointmentDetailDto.setMaterialName(productSubitem.getMaterialName());
        appointmentDetailDto.setProductName(product.getName());
        appointmentDetailDto.setFormServiceId(product.getFormServiceId());
        appointmentDetailDto.setFormServiceName(product.getFormServiceName());

        // The material name from the subitem is replaced by the name of the material package that
        // the subitem's materialId points to, and that package's items are listed.
        MaterialPackage materialPackage = materialPackageMapper.queryById(productSubitem.getMaterialId());
        appointmentDetailDto.setMaterialName(materialPackage.getName());

        //判断套餐是否配置了调查表单
        Boolean hasSurvey = Objects.nonNull(product.getFormServiceId()) ? true : false;
        appointmentDetailDto.setHasSurvey(hasSurvey);

        List<AppointmentDetailMaterialDto> appointmentDetailMaterialDtos = new ArrayList<>();
        MaterialItem param = new MaterialItem();
        param.setMaterialPackageId(materialPackage.getId());
        List<MaterialItem> materialItems = materialItemMapper.queryList(param);
        for (MaterialItem materialItem : materialItems ) {
            AppointmentDetailMaterialDto appointmentDetailMaterialDto = new AppointmentDetailMaterialDto();
            appointmentDetailMaterialDto.setName(materialItem.getName());
            appointmentDetailMaterialDto.setQuantity(materialItem.getQuantity());
            appointmentDetailMaterialDtos.add(appointmentDetailMaterialDto);
        }
        appointmentDetailDto.setAppointmentDetailMaterialList(appointmentDetailMaterialDtos);
        // Lists this patient's APPOINTMENT_STATUS_FWJS appointments in the same organ. The current
        // view id is passed alongside as a filter argument.
        List<Appointment> appointmentHistoryList = appointmentMapper.selectListByPatientIdStatus(order.getPatientId(), AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue(), appointmentDetailVo.getViewId(), appointment.getOrganId());
        List<PatientHistoryNursingDto> patientHistoryNursingDtoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(appointmentHistoryList)) {
            for (Appointment appointmentHistory : appointmentHistoryList ) {
                PatientHistoryNursingDto patientHistoryNursingDto = new PatientHistoryNursingDto();
                patientHistoryNursingDto.setAppointmentViewId(appointmentHistory.getViewId());
                patientHistoryNursingDto.setDoctorName(appointmentHistory.getDoctorName());
                patientHistoryNursingDto.setServerBeginTime(appointmentHistory.getServerBeginTime());
                Orders orderHistory = orderMapper.selectById(appointmentHistory.getServiceOrderId());
                Long historyProductId;
                // 根据订单状态做不同处理
                if (appointmentHistory.getMdtFlag() == 1) {
                    OrderAppointment historyOrderAppointment = orderAppointmentMapper
                            .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                                    .eq(OrderAppointment::getAppointmentId, appointmentHistory.getId()));
                    historyProductId = historyOrderAppointment.getProductId();
                } else {
                    historyProductId = orderHistory.getProductId();
                }

                Product productHistory = productMapper.queryById(historyProductId);
                patientHistoryNursingDto.setProductName(productHistory.getName());
                patientHistoryNursingDtoList.add(patientHistoryNursingDto);
            }
        }
        appointmentDetailDto.setPatientHistoryNursingDtoList(patientHistoryNursingDtoList);
        NursingEvaluationDto nursingEvaluationDto = nursingEvaluationService.getNursingEvaluation(appointment.getViewId());
        appointmentDetailDto.setNursingEvaluationDto(nursingEvaluationDto);
        //追单表
        DoctorCommentDto doctorCommentDto = doctorCommentService.detailByAppointmentId(appointment.getViewId());
        appointmentDetailDto.setDoctorCommentDto(doctorCommentDto);
        return appointmentDetailDto;
    }

    /**
     * User-facing detail that layers three copies into one DTO: appointment, then order, then
     * address. Later copies overwrite same-named properties, so view id, create and update times,
     * status and status description are set again from the appointment afterwards. The first
     * remote evaluation and the doctor comment are attached last.
     */
    @Override
    public QueryAppointmentToUserDto getAppointmentToUser(String appointmentViewId) {

        // 查询预约信息
        QueryAppointmentToUserDto queryAppointmentToUserDto = new QueryAppointmentToUserDto();
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        BeanUtils.copyProperties(appointment, queryAppointmentToUserDto);
        queryAppointmentToUserDto.setAppointmentId(appointment.getId());
        queryAppointmentToUserDto.setDoctorOpinionReason(appointment.getDoctorOpinionReason());
        queryAppointmentToUserDto.setDoctorOpinionStatus(appointment.getDoctorOpinion());
        queryAppointmentToUserDto
                .setDoctorOpinionStatusInfoValue(Objects.isNull(appointment.getDoctorOpinion()) ?
                        "" :
                        AppointmentDoctorOpinionStatusEnum.getDoctorOpinionStatusInfo(appointment.getDoctorOpinion()).getDisplay());

        // 查询订单信息
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        BeanUtils.copyProperties(order, queryAppointmentToUserDto);

        // 查询地址信息
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        BeanUtils.copyProperties(userAddress, queryAppointmentToUserDto);

        queryAppointmentToUserDto.setViewId(appointment.getViewId());
        queryAppointmentToUserDto.setCreateTime(appointment.getCreateTime());
        queryAppointmentToUserDto.setUpdateTime(appointment.getUpdateTime());
        queryAppointmentToUserDto.setStatus(appointment.getStatus());
        queryAppointmentToUserDto.setStatusDescribe(appointment.getStatusDescribe());
        BaseResponse<List<UcUserEvaluationVO>> baseResponse = evaluationFeignClient.getDoctorEvaluationMsg(StringUtils.EMPTY,ServerCodeEnum.HLZH.name(),appointment.getViewId(),null);
        if (null != baseResponse && null != baseResponse.getData() && baseResponse.getData().size() > 0 ){
            UcUserEvaluationVO ucUserEvaluationVO = baseResponse.getData().get(0);
            UserEvaluationVO userEvaluationVO = new UserEvaluationVO();
            BeanUtils.copyProperties(ucUserEvaluationVO, userEvaluationVO);
            queryAppointmentToUserDto.setUserEvaluationVO(userEvaluationVO);
        }
        DoctorCommentDto doctorCommentDto = doctorCommentService.detailByAppointmentId(appointmentViewId);
        queryAppointmentToUserDto.setDoctorCommentDto(doctorCommentDto);
        return queryAppointmentToUserDto;
    }

    /**
     * Returns the dates of one month, as produced by the mapper, on which this nurse has
     * appointments in the listed statuses and opinions. appointmentYearMonth must be "YYYY-MM";
     * without a dash, res[1] throws ArrayIndexOutOfBoundsException. An empty appointment list
     * returns early, so the mapper never receives an empty id collection.
     */
    @Override
    public List<String> appointmentServerDate(AppointmentServerDateVo appointmentServerDate) {
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue(), AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue(), AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_SQTF.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
        queryWrapper.eq("doctor_id",appointmentServerDate.getDoctorId());
        queryWrapper.eq("organ_id",appointmentServerDate.getOrganId());
        queryWrapper.in("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(), AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        List<Appointment> appointmentList = appointmentMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(appointmentList)){
            return new ArrayList<>();
        }
        List<Long> collect = appointmentList.stream().map(Appointment::getId).collect(Collectors.toList());
        String[] res=appointmentServerDate.getAppointmentYearMonth().split("-");
        String appointmentYear=res[0];
        String appointmentMonth=res[1];

        return appointmentMapper.appointmentServerDate(appointmentServerDate.getAppCode(),collect,appointmentYear,appointmentMonth);
    }

    /**
     * Paged list of a nurse's appointments in one organ with caller-chosen statuses. The in
     * condition receives the caller's status collection as given. Opinion is limited to
     * DOCTOR_OPINION_STATUS_WQR or DOCTOR_OPINION_STATUS_YJS, and rows are newest first. Patient
     * names are masked; product, address and distance are added as in the other list methods.
     */
    @Override
    public List<AppointmentConditionDto> appointmentConditionList(AppointmentConditionVo appointmentConditionVo) {

        List<AppointmentConditionDto> list = new ArrayList<>();
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>();
        page.setCurrent(appointmentConditionVo.getPageIndex());
        page.setSize(appointmentConditionVo.getPageSize());
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("status", appointmentConditionVo.getAppointmentStatus());
        queryWrapper.eq("organ_id",appointmentConditionVo.getOrganId());
        queryWrapper.eq("doctor_id",appointmentConditionVo.getDoctorId());
        queryWrapper.in("doctor_opinion", AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(),AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue());
        queryWrapper.orderByDesc("create_time");
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<Appointment> appointmentPage = appointmentMapper.selectPage(page, queryWrapper);
        List<Appointment> appointmentList = appointmentPage.getRecords();
        for (Appointment appointment : appointmentList) {
            AppointmentConditionDto appointmentConditionDto = new AppointmentConditionDto();
            appointmentConditionDto.setAppointmentStatus(appointment.getStatus());
            appointmentConditionDto.setAppointmentTime(appointment.getAppointmentTime());
            appointmentConditionDto.setAppointmentViewId(appointment.getViewId());
            appointmentConditionDto.setAppointmentCommunicate(appointment.getCommunicate());
            Orders order = orderMapper.selectById(appointment.getServiceOrderId());
            appointmentConditionDto.setPatientName(DesensitizationUtil.nameDesensitization(order.getPatientName()));
            appointmentConditionDto.setPatientSex(order.getPatientSex());
            appointmentConditionDto.setPatientAge(order.getPatientAge());
            appointmentConditionDto.setPatientRelation(order.getPatientRelation());
            appointmentConditionDto.setPatientPhone(order.getPatientPhone());
            OrderAppointment orderAppointment = orderAppointmentMapper
                    .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                            .eq(OrderAppointment::getAppointmentId, appointment.getId()));
            Long productId;
            Long productSubitemId;
            // 根据订单状态做不同处理
            if (order.getMdtFlag() == 1) {
                productId = orderAppointment.getProductId();
                productSubitemId = orderAppointment.getProductSubitemId();
            } else {
                productId = order.getProductId();
                productSubitemId = order.getProductSubitemId();
            }
            Product product = productMapper.queryById(productId);
            appointmentConditionDto.setProductName(product.getName());
            ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
            appointmentConditionDto.setMaterialName(productSubitem.getMaterialName());
            appointmentConditionDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
            appointmentConditionDto.setAddress(userAddress.getAddress());
            appointmentConditionDto.setCustomAddress(userAddress.getCustomAddress());
            appointmentConditionDto.setLongitude(userAddress.getLongitude());
            appointmentConditionDto.setLatitude(userAddress.getLatitude());
            try {
                double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), appointmentConditionVo.getLongitude(), appointmentConditionVo.getLatitude());
                appointmentConditionDto.setDistance(distance / 1000);
            }catch (Exception e){
                log.error(LOGGER_DISTANCE_ERROR);
            }
            list.add(appointmentConditionDto);
        }
        if (CollectionUtils.isNotEmpty(list)){
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    @Transactional
    public String manageAuditAppointment(ManageAuditAppointmentVo manageAuditAppointmentVo) {
        String appointmentViewId = manageAuditAppointmentVo.getAppointmentViewId();
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        if (Objects.isNull(appointment)) {
            return "要审核的订单不存在";
        }
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        appointment.setStatusDescribe(AppointmentStatusDescribeUserEnum.STATUS_USER_DFW.getDisplay());
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));

        CancelReasonVo cancelReasonVo = new CancelReasonVo();
        cancelReasonVo.setAppointmentId(appointmentViewId);
        cancelReasonVo.setFlag(1);
        cancelReasonVo.setAuditReason(manageAuditAppointmentVo.getReason());
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        cancelReasonVo.setOrderId(order.getViewId());
        cancelReasonService.addReason(cancelReasonVo);
        return "订单审核通过完成";
    }

    /**
     * Manager rejection reuses doctorCancelAppointment, so its lock, already-cancelled shortcut
     * and refund rules apply unchanged. The delegate's response is returned when its code is "0";
     * any other code yields BaseResponse.success().
     */
    @Override
    public BaseResponse<String> manageNotAuditAppointment(ManageNotAuditAppointmentVo manageNotAuditAppointmentVo) {
        CancelAppointmentVo cancelAppointmentVo = new CancelAppointmentVo();
        BeanUtils.copyProperties(manageNotAuditAppointmentVo,cancelAppointmentVo);
        BaseResponse<String> response = doctorCancelAppointment(cancelAppointmentVo);
        if ("0".equals(response.getCode())){
            return response;
        }
        return BaseResponse.success();
    }

    /**
     * Manager assignment of a nurse. It refuses appointments whose status value is numerically
     * greater than APPOINTMENT_STATUS_DFW, which relies on the numeric order of the status enum.
     * It also refuses when the same doctor and department are already set. The VO's fields are
     * copied in and the opinion is reset to DOCTOR_OPINION_STATUS_WQR. A one-row update triggers
     * pushes and a one-hour "no operation" message.
     */
    @Override
    public String manageDistributionNurse(ManageDistributionNurseVo manageDistributionNurseVo) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", manageDistributionNurseVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return "要分配的订单不存在";
        }
        if (AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue() < appointment.getStatus()){
            return "订单无法被分配";
        }

        // The previous doctor and hospital ids are saved before copyProperties overwrites them,
        // because the reassignment notice goes to the old nurse.
        Long oldDocId = appointment.getDoctorId();
        Long oldDocHosId= appointment.getDoctorOrganId();
        if (Objects.nonNull(oldDocId) && oldDocId.equals(manageDistributionNurseVo.getDoctorId())
                && Objects.nonNull(appointment.getDoctorDeptId())
                && appointment.getDoctorDeptId().equals(manageDistributionNurseVo.getDoctorDeptId())
        ){
            return "当前预约单已经是分配给该护士了！";
        }

        BeanUtils.copyProperties(manageDistributionNurseVo,appointment);
        appointment.setDoctorOpinion(AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue());
        int update = appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", manageDistributionNurseVo.getAppointmentViewId()));
        if (update == 1){
            // 给新的护士推送预约单消息
            try {
                // APP推送
                // 通知之前的护士单子已被分配走
                if (oldDocId != null && oldDocId.intValue() != 0 && oldDocId.intValue() != manageDistributionNurseVo.getDoctorId().intValue()){
                    log.info("已在服务区的单子被分配走");
                     String userId=pushParamUtil.getUserIdByDoctorId(oldDocId,oldDocHosId.toString(),appointment.getAppCode());
                     appWebPushService.manageDistributionWalk(userId,appointment.getAppCode(), appointment.getAppointmentTime(),manageDistributionNurseVo.getDoctorName());
                }
                // 发送消息
                log.info("管理员新分配了一个单子");
                String userId=pushParamUtil.getUserIdByDoctorId(manageDistributionNurseVo.getDoctorId(),manageDistributionNurseVo.getDoctorOrganId().toString(),appointment.getAppCode());
                appWebPushService.manageDistribution(userId,appointment.getAppCode(), appointment.getAppointmentTime());
            }catch (Exception e){
                log.info("管理员分配订单APP推送错误");
            }

            // After the copy, appointment.getDoctorId() is the newly assigned doctor, so the
            // delayed message names the new nurse.
            RabbitUtils.doctorNotOperation(rabbitTemplate,appointment.getViewId()+"&&&&"+appointment.getDoctorId(),3600);
            return "分配成功";
        }
        return "订单已分配失败";
    }

    /**
     * Read-only history detail of one appointment for a nurse. It combines appointment state with
     * nulls shown as empty strings, the masked patient name, address and distance, product, and
     * the material package name and items. It mirrors appointmentDetail without the
     * second-payment, junk, history and evaluation parts.
     */
    @Override
    public HistoryNursingDetailDto patientHistoryNursing(HistoryNursingDetailVo historyNursingDetailVo) {
        HistoryNursingDetailDto historyNursingDetailDto = new HistoryNursingDetailDto();
        QueryWrapper<Appointment> wrapper = new QueryWrapper<Appointment>()
                .eq("view_id", historyNursingDetailVo.getAppointmentViewId());
        Appointment appointment = appointmentMapper.selectOne(wrapper);
        historyNursingDetailDto.setAppointmentStatus(appointment.getStatus());
        historyNursingDetailDto.setAppointmentTime(appointment.getAppointmentTime());
        historyNursingDetailDto.setAppointmentViewId(appointment.getViewId());
        historyNursingDetailDto.setAppointmentCommunicate(appointment.getCommunicate());
        historyNursingDetailDto.setAppointmentArchivesBefore(appointment.getArchivesBefore()==null?"":appointment.getArchivesBefore());
        historyNursingDetailDto.setAppointmentArchivesAfter(appointment.getArchivesAfter()==null?"":appointment.getArchivesAfter());
        historyNursingDetailDto.setAppointmentNursingSummary(appointment.getNursingSummary()==null?"":appointment.getNursingSummary());
        historyNursingDetailDto.setAppointmentRemark(appointment.getRemark());
        historyNursingDetailDto.setAppointmentStatusDescribe(appointment.getStatusDescribe());
        if (AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue().equals(appointment.getStatus())) {
            historyNursingDetailDto.setAppointmentStatusDescribe(AppointmentStatusDescribeDoctorEnum
                    .getAppointmentStatusDescribeDoctorEnum(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())
                    .getDisplay());
        }
        historyNursingDetailDto.setAppointmentStatusDescribe(appointment.getRemark());
        historyNursingDetailDto.setAppointmentServerBeginTime(appointment.getServerBeginTime()==null?"":appointment.getServerBeginTime());
        historyNursingDetailDto.setAppointmentServerEndTime(appointment.getServerEndTime()==null?"":appointment.getServerEndTime());
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        historyNursingDetailDto.setPatientName(DesensitizationUtil.nameDesensitization(order.getPatientName()));
        historyNursingDetailDto.setPatientSex(order.getPatientSex());
        historyNursingDetailDto.setPatientAge(order.getPatientAge());
        historyNursingDetailDto.setPatientRelation(order.getPatientRelation());
        historyNursingDetailDto.setPatientPhone(order.getPatientPhone());
        historyNursingDetailDto.setMedicalCertificate(order.getMedicalCertificate());
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        historyNursingDetailDto.setAddress(userAddress.getAddress());
        historyNursingDetailDto.setCustomAddress(userAddress.getCustomAddress());
        try {
            double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), historyNursingDetailVo.getLongitude(), historyNursingDetailVo.getLatitude());
            historyNursingDetailDto.setDistance(distance / 1000);
        }catch (Exception e){
            log.error(LOGGER_DISTANCE_ERROR);
        }
        // 根据订单与预约单查询产品信息
        OrderAppointment orderAppointment = orderAppointmentMapper
                .selectOne(new LambdaQueryWrapper<OrderAppointment>()
                        .eq(OrderAppointment::getAppointmentId, appointment.getId()));
        Long productId;
        Long productSubitemId;
        // 根据订单状态做不同处理
        if (order.getMdtFlag() == 1) {
            productId = orderAppointment.getProductId();
            productSubitemId = orderAppointment.getProductSubitemId();
        } else {
            productId = order.getProductId();
            productSubitemId = order.getProductSubitemId();
        }
        Product product = productMapper.queryById(productId);
        historyNursingDetailDto.setProductName(product.getName());
        ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
        historyNursingDetailDto.setMaterialName(productSubitem.getMaterialName());
        MaterialPackage materialPackage = materialPackageMapper.queryById(productSubitem.getMaterialId());
        historyNursingDetailDto.setMaterialName(materialPackage.getName());
        List<AppointmentDetailMaterialDto> appointmentDetailMaterialDtos = new ArrayList<>();
        MaterialItem param = new MaterialItem();
        param.setMaterialPackageId(materialPackage.getId());
        List<MaterialItem> materialItems = materialItemMapper.queryList(param);
        for (MaterialItem materialItem : materialItems ) {
            AppointmentDetailMaterialDto appointmentDetailMaterialDto = new AppointmentDetailMaterialDto();
            appointmentDetailMaterialDto.setName(materialItem.getName());
            appointmentDetailMaterialDto.setQuantity(materialItem.getQuantity());
            appointmentDetailMaterialDtos.add(appointmentDetailMaterialDto);
        }
        historyNursingDetailDto.setAppointmentDetailMaterialList(appointmentDetailMaterialDtos);

        return historyNursingDetailDto;
    }
    /**
     * 获取当前日期字符串
     * @return String
     */
    private String getDate(){
        // A new formatter per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe. The result is in the same format that sendMsgToRabbit parses and that
        // getCommandCenterOrderList sorts as text.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Marks one appointment APPOINTMENT_STATUS_YQX with the given description and adds refundPrice
     * to the order's running refund total, which must be non-null. It then recomputes the order's
     * status from all its appointments. Callers in this class invoke it directly, so it runs
     * inside the caller's transaction if there is one, or none.
     */
    @Transactional(rollbackFor = Exception.class)
    public void refundAppointment(String appointmentViewId,String statusDisplay,BigDecimal refundPrice,String refundReason) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
        appointment.setStatusDescribe(statusDisplay);
        appointmentMapper.update(appointment, new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));

        //更新订单的退款金额,若预约单已全部取消,则订单改为已退款
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        order.setRefundPrice(order.getRefundPrice().add(refundPrice));

        List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));
        long finishCount = appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue())).count();
        long cancelCount = appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();
        // unService counts appointments still pending or running: APPOINTMENT_STATUS_DSH,
        // APPOINTMENT_STATUS_DFW or APPOINTMENT_STATUS_FWZ.
        long unService = appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue()) || a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue()) || a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue())).count();

        // 已取消数量大于或等于 预约订单总数 说明预约单已全部取消
        if (cancelCount >= appointments.size()){
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
            order.setStatusDescribe(OrderStatusDescribeEnum.STATUS_USER_YTK.getDisplay());
            // When every appointment is cancelled, the refund reason is saved on this
            // appointment's cancel-reason row. The row comes from userSaveAppointment or
            // addCancelReason, and getOne throws if more than one row matches.
            CancelReason cancelReason = cancelReasonService.getOne(new LambdaQueryWrapper<CancelReason>().eq(CancelReason::getAppointmentId, appointment.getViewId()));
            cancelReason.setRefundReason(refundReason);
            cancelReasonService.updateById(cancelReason);
        }else if (finishCount > 0 && unService < 1){
            // 订单完成确认，将相关费用记入管理端账户统计信息
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YWC.getValue());
            order.setStatusDescribe(OrderStatusDescribeEnum.STATUS_YWC.getDisplay());
            // 订单已完成 需要更新服务商账户统计
            accountOverviewService.orderFinishToAccountRecord(order);
            RabbitUtils.returnVisitNotify(rabbitTemplate,order.getViewId(),RabbitUtils.getTargetTime());
        }
        orderMapper.updateById(order);
    }


    /**
     * Sets the extra charge for an appointment that is in service or finished
     * (APPOINTMENT_STATUS_FWZ or APPOINTMENT_STATUS_FWJS). It is refused once secondPayAmount is
     * non-null, so the amount can be set only once. copyProperties applies every same-named VO
     * property, null values included. Success is returned whatever updateById reports.
     */
    @Override
    public BaseResponse<String> addSecondPayAmount(AddSecondPayAmountVo addSecondPayAmountVo) {
        log.info("添加二次支付金额入参:{}", JSONObject.toJSONString(addSecondPayAmountVo));
        Appointment appointment = getOne(new LambdaQueryWrapper<Appointment>().eq(Appointment::getViewId, addSecondPayAmountVo.getViewId()));
        if (ObjectUtils.isEmpty(appointment)){
            return BaseResponse.error("预约单不存在");
        }
        if (!Arrays.asList(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue(),AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue()).contains(appointment.getStatus())){
            return BaseResponse.error("不在服务中且未完成的预约单不允许添加费用");
        }
        if (appointment.getSecondPayAmount() != null){
            return BaseResponse.error("此预约单已确定补收金额不可更改");
        }
        BeanUtils.copyProperties(addSecondPayAmountVo, appointment);
        boolean updated = updateById(appointment);
        log.info("添加二次支付金额结果：{}",updated);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<AppointmentSecondPayDto> secondPayDetail(String viewId) {
        log.info("二次支付详情预约单号={}",viewId);
        Appointment appointment = getOne(new LambdaQueryWrapper<Appointment>().eq(Appointment::getViewId, viewId));
        if (ObjectUtils.isEmpty(appointment)){
            return BaseResponse.error("预约单不存在");
        }
        AppointmentSecondPayDto appointmentSecondPayDto = new AppointmentSecondPayDto();
        BeanUtils.copyProperties(appointment, appointmentSecondPayDto);
        return BaseResponse.success(appointmentSecondPayDto);
    }

    /**
     * Turns the patient's signature into a PDF risk notice for the appointment and stores its URL
     * in riskNotice. The appointment and its order must both exist. PDF failures surface as a
     * RuntimeException thrown by processSignatureToPdf.
     */
    @Override
    public BaseResponse<String> saveRiskNotice(UpdateAppointmentRiskNoticeVo updateAppointmentRiskNoticeVo) {
        Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", updateAppointmentRiskNoticeVo.getAppointmentViewId()));
        if (Objects.isNull(appointment)) {
            return BaseResponse.error("该服务中的预约订单不存在");
        }

        Orders orders = orderMapper.selectOne(new QueryWrapper<Orders>().eq("id", appointment.getServiceOrderId()));
        if (Objects.isNull(orders)) {
            return BaseResponse.error("该服务中的订单不存在");
        }
        String ossPdfUrl = processSignatureToPdf(orders, updateAppointmentRiskNoticeVo);

        appointment.setRiskNotice(ossPdfUrl);
        appointmentMapper.updateById(appointment);

        return BaseResponse.success("保存成功");
    }

    /**
     * Command-center list of in-service appointments, optionally limited to some organ ids. Alarm
     * records and realtime doctor locations are fetched once in batches and looked up per row.
     * Rows are sorted by serverBeginTime descending. Command type "99" keeps only rows that have
     * alarms.
     */
    @Override
    public BaseResponse<List<CommandCenterOrderRes>> getCommandCenterOrderList(CommandCenterOrderListDTO centerOrderListDTO) {

        // 获取指定机构下的所有服务中的预约单列表
        LambdaQueryWrapper<Appointment> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(Appointment::getStatus,AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue());
        Optional.ofNullable(centerOrderListDTO.getOrganIds()).ifPresent(ids -> lambdaQueryWrapper.in(Appointment::getOrganId,ids));
        lambdaQueryWrapper.orderByDesc(Appointment::getId);
        List<Appointment> appointmentList = appointmentMapper.selectList(lambdaQueryWrapper);
        if (null == appointmentList || appointmentList.isEmpty()){
            log.warn("没有服务中的订单，请求参数: {}",centerOrderListDTO);
            return BaseResponse.success(new ArrayList<>());
        }
        // 批量获取报警信息
        List<String> viewIds = appointmentList.stream().map(Appointment::getViewId).collect(Collectors.toList());
        Map<String, List<AlarmRecord>> alarmRecordMap = alarmRecordService.getAlarmRecordListByViewId(viewIds);

        // 批量获取医生位置信息
        List<String> doctorIds = appointmentList.stream().map(appointment -> String.valueOf(appointment.getDoctorId())).collect(Collectors.toList());
        Map<String, LocationVO> doctorLocationMap = locationRecordService.getBatchRealTimeLocation(doctorIds);
        // 数据组装
        List<CommandCenterOrderRes> commandCenterOrderResList = appointmentList.parallelStream().map(appointment->{
            String doctorIdStr = String.valueOf(appointment.getDoctorId());
            CommandCenterOrderRes commandCenterOrderRes = new CommandCenterOrderRes();
            commandCenterOrderRes.setAppointmentViewId(appointment.getViewId());
            commandCenterOrderRes.setOrganName(appointment.getOrganName());
            commandCenterOrderRes.setDoctorId(doctorIdStr);
            commandCenterOrderRes.setDoctorName(appointment.getDoctorName());
            commandCenterOrderRes.setServerBeginTime(appointment.getServerBeginTime());
            commandCenterOrderRes.setLocation(doctorLocationMap.get(doctorIdStr));
            // 设置预警信息
            commandCenterOrderRes.setIsAlarm(false);
            if (alarmRecordMap.get(appointment.getViewId()) != null && !alarmRecordMap.get(appointment.getViewId()).isEmpty()){
                commandCenterOrderRes.setAlarmRecordList(alarmRecordMap.get(appointment.getViewId()));
                commandCenterOrderRes.setIsAlarm(true);
            }
            return commandCenterOrderRes;
        })
        // 按服务开始时间倒序排序
        .sorted(Comparator.comparing(CommandCenterOrderRes::getServerBeginTime, Comparator.nullsLast(String::compareTo)).reversed())
                .collect(Collectors.toList());
        // 如果请求参数中的命令类型是99,则只返回报警的订单
        if (StringUtils.isNotBlank(centerOrderListDTO.getCommandType())&& "99".equals(centerOrderListDTO.getCommandType())){
            commandCenterOrderResList = commandCenterOrderResList.stream().filter(CommandCenterOrderRes::getIsAlarm).collect(Collectors.toList());
        }
        return BaseResponse.success(commandCenterOrderResList);
    }

    /**
     * Builds the command-center detail from detailAppointment, whose null result for a missing
     * appointment becomes a BusinessException. It adds the doctor's last known location and all
     * alarm records of the appointment, and copies each detail section across unchanged.
     */
    @Override
    public BaseResponse<CommandCenterOrderDetailRes> getCommandCenterOrderDetail(String appointmentViewId) {
        DetailAppointmentDto detailAppointmentDto = detailAppointment(appointmentViewId);
        if (ObjectUtils.isEmpty(detailAppointmentDto)){
            log.info("预约单不存在");
            throw new BusinessException("预约单不存在");
        }
        DetailAppointmentUseRecordDto detailAppointmentUseRecordDto = detailAppointmentDto.getDetailAppointmentUseRecordDto();
        LocationVO location = locationRecordService.getLastLocation(String.valueOf(detailAppointmentUseRecordDto.getUseRecordDoctorId()));
        List<AlarmRecord> alarmRecordList = alarmRecordService.getAlarmRecordListByViewId(appointmentViewId);
        CommandCenterOrderDetailRes commandCenterOrderDetailRes = new CommandCenterOrderDetailRes();
        commandCenterOrderDetailRes.setLocation(location);
        commandCenterOrderDetailRes.setAlarmRecordList(alarmRecordList);

        commandCenterOrderDetailRes.setDetailAppointmentOrderDto(detailAppointmentDto.getDetailAppointmentOrderDto());
        commandCenterOrderDetailRes.setDetailAppointmentProductDto(detailAppointmentDto.getDetailAppointmentProductDto());
        commandCenterOrderDetailRes.setDetailAppointmentAddressDto(detailAppointmentDto.getDetailAppointmentAddressDto());
        commandCenterOrderDetailRes.setDetailAppointmentUseRecordDto(detailAppointmentDto.getDetailAppointmentUseRecordDto());
        commandCenterOrderDetailRes.setAnomalousList(detailAppointmentDto.getAnomalousList());
        commandCenterOrderDetailRes.setUserEvaluationVO(detailAppointmentDto.getUserEvaluationVO());
        commandCenterOrderDetailRes.setAppointmentJunkListDtos(detailAppointmentDto.getAppointmentJunkListDtos());
        commandCenterOrderDetailRes.setCancelReasonDto(detailAppointmentDto.getCancelReasonDto());
        commandCenterOrderDetailRes.setSickDataDto(detailAppointmentDto.getSickDataDto());
        commandCenterOrderDetailRes.setNursingEvaluationDto(detailAppointmentDto.getNursingEvaluationDto());
        commandCenterOrderDetailRes.setDoctorCommentDto(detailAppointmentDto.getDoctorCommentDto());
        return BaseResponse.success(commandCenterOrderDetailRes);
    }

    /**
     * Nurse request for a refund. The given orderViewId is matched against the appointment view
     * id, and only APPOINTMENT_STATUS_FWZ appointments move to APPOINTMENT_STATUS_SQTF with the
     * reason stored. manageAuditAppointRefund later approves or rejects the request. The response
     * carries updateById's boolean result.
     */
    @Override
    public BaseResponse<Boolean> nurseApplyRefund(DoctorRefundOrderVo doctorRefundOrderVo) {
        Appointment appointment = this.getOne(new LambdaQueryWrapper<Appointment>().eq(Appointment::getViewId,doctorRefundOrderVo.getOrderViewId()));
        if (null == appointment){
            return BaseResponse.error("申请退费失败，未查询到订单");
        }

        if (!AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue().equals(appointment.getStatus())){
            return BaseResponse.error("申请退费失败，仅服务中订单状态可申请退费");
        }

        appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_SQTF.getValue());
        appointment.setStatusDescribe(AppointmentStatusEnum.APPOINTMENT_STATUS_SQTF.getDisplay());
        appointment.setRefundReason(doctorRefundOrderVo.getRefundReason());
        boolean updated = this.updateById(appointment);
        return BaseResponse.success(updated);
    }

    /**
     * Manager decision on a nurse's refund request, guarded by a Redis lock on the view id with a
     * timeout of 300. isPass "2" returns the appointment to APPOINTMENT_STATUS_FWZ. Any other
     * value computes the refundable cap as doctorCancelAppointment does and refunds the requested
     * amount if it is within the cap. It then records the reason and marks the appointment
     * cancelled. Exceptions are logged and answered with a generic error response.
     */
    @Override
    public BaseResponse<String> manageAuditAppointRefund(AuditAppointmentRefundVo auditAppointmentRefundVo) {
        String key = "auditAppointRefund:"+auditAppointmentRefundVo.getAppointmentViewId();
        Boolean isLocked = false;
        try {
            isLocked = redisUtil.tryLock(key, "locked", 300L);
            if (Boolean.FALSE.equals(isLocked)) {
                throw new BusinessException("请勿重复提交，3秒内仅允许操作一次");
            }
            String appointmentViewId = auditAppointmentRefundVo.getAppointmentViewId();
            Appointment appointment = appointmentMapper.selectOne(new QueryWrapper<Appointment>().eq("view_id", appointmentViewId));
            if (Objects.equals(appointment.getStatus(), AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())){
                return BaseResponse.error("该订单已取消");
            }
            if (Objects.equals(auditAppointmentRefundVo.getIsPass(), "2")){
                appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue());
                appointment.setStatusDescribe(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getDisplay());
                this.updateById(appointment);

                return BaseResponse.success("审核不通过");
            }
            Orders order = orderMapper.selectById(appointment.getServiceOrderId());
            BigDecimal refundPrice=null;
            String statusDisplay = "管理员已为您取消，本次服务将为您退款";
            if (order.getMdtFlag() == 1) {
                List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));

                int cancelAppointCount = (int) appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();

                OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
                ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());

                if (ObjectUtils.isEmpty(productSubitem)) {
                    return BaseResponse.error("套餐子项不存在");
                }
                // 套餐子项金额
                BigDecimal productSubitemPrice = productSubitem.getPrice();
                // 获取到出行费用
                BigDecimal roadPrice = order.getRoadPrice();
                // 本次退款金额
                refundPrice=cancelAppointCount == appointments.size() - 1 ? productSubitemPrice.add(roadPrice) : productSubitemPrice;
            }else {
                // 获取订单的全额
                refundPrice=order.getPrice();
            }
            // The cap is compared with the requested amount. Example: subitem 100, road 20, 2 of 3
            // already cancelled gives a cap of 120; a request of 130 is refused and 110 is
            // refunded, and 110 is also what is added to the order's refund total.
            if (refundPrice.compareTo(auditAppointmentRefundVo.getRefundPrice()) < 0) {
                return BaseResponse.error("退款金额不可大于可退金额");
            }
            goRefund(order, auditAppointmentRefundVo.getRefundPrice());
            addCancelReason(appointment, order, auditAppointmentRefundVo.getRefundReason(),  AppointmentReasonEnum.ADMIN_CANCEL.getValue());
            refundAppointment(appointmentViewId,statusDisplay,auditAppointmentRefundVo.getRefundPrice(),auditAppointmentRefundVo.getRefundReason());
            return  BaseResponse.success("审核成功");
        }catch (Exception e){
            log.error("获取锁异常",e);
            return  BaseResponse.error("取消预约失败");
        } finally {
            // 只释放本次请求持有的锁
            if (Boolean.TRUE.equals(isLocked)) {
                redisUtil.unlock(key);
            }
        }
    }

    /**
     * Downloads the HTML template from OSS and fills it with the signature URL, view id, patient
     * name, sex (1 becomes 男, anything else 女), age and the current date. It renders the PDF and
     * uploads it as "hlzh_sign_" + view id + ".pdf", then returns the OSS URL. Both local files
     * are deleted after upload. Any exception is printed and wrapped in RuntimeException.
     */
    public String processSignatureToPdf(Orders orders, UpdateAppointmentRiskNoticeVo updateAppointmentRiskNoticeVo) {
        try {
            // 1. 下载HTML模板到本地
            String templateName = "yyy/prescription/template/TCHLPTPatientSign.html";
            File templateFile = OSSClientUtil.downloadFile(templateName);
            // 2. 准备模板数据
            Map<String, Object> templateData = new HashMap<>();
            String viewId = updateAppointmentRiskNoticeVo.getAppointmentViewId();
            templateData.put("patientSignature", updateAppointmentRiskNoticeVo.getSignatureUrl());
            templateData.put("viewId", viewId);
            templateData.put("patientName", orders.getPatientName());
            templateData.put("patientSex", orders.getPatientSex()==1?"男":"女");
            templateData.put("patientAge", orders.getPatientAge());
            templateData.put("clinicDate", DateUtils.dateToString(new Date()));

            //3. 使用 HtmlToPdfUtil 生成 PDF
            File pdfFile = HtmlToPdfUtil.generatePdf(templateFile, templateData);
            // 4. 上传PDF到OSS
            String fileName = "hlzh_sign_" + viewId + ".pdf";
            String ossUrl = OSSClientUtil.uploadFile2OSS(pdfFile, fileName);
            // 5. 清理临时文件
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            // 6. 清理临时文件
            if (templateFile.exists()) {
                templateFile.delete();
            }
            return ossUrl;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("生成PDF失败", e);
        }
    }
}
