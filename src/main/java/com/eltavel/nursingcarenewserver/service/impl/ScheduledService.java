/*
 * Runs timed background jobs over appointments and orders. Nightly jobs turn finished but
 * unreviewed appointments older than seven days into default five-star reviews and mark in-use
 * orders past their product's useful life as expired. Two more nightly jobs run only when the
 * configured app code equals one fixed value: they issue invoices for finished orders and write
 * off invoices of refunded orders. An hourly job pushes a reminder to the doctor for today's
 * appointments starting about two hours ahead. The jobs keep no shared in-memory state; they read
 * rows through the mappers, decide row by row, then update the same tables or call remote
 * services, and the invoice job fills order_invoice rows that the write-off job later updates by
 * order view id.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.eltavel.nursingcarenewserver.manage.DoctorUserEvaluationFeignClient;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.InvoiceDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderInvoice;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusDescribeEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.ServerCodeEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.AddCommentVO;
import com.eltavel.nursingcarenewserver.pojo.vo.InvoiceChargeVo;
import com.eltavel.nursingcarenewserver.pojo.vo.InvoiceListDetailVo;
import com.eltavel.nursingcarenewserver.pojo.vo.InvoicePayChannelVo;
import com.eltavel.nursingcarenewserver.pojo.vo.InvoiceVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RedInvoiceVo;
import com.eltavel.nursingcarenewserver.service.AppWebPushService;
import com.eltavel.nursingcarenewserver.service.AppointmentService;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.OrderInvoiceService;
import com.eltavel.nursingcarenewserver.utils.DateUtils;
import com.eltavel.nursingcarenewserver.utils.InvoiceUtils;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;
import com.doctor.basedata.api.vo.UcUserEvaluationVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 定时任务
 */
@Component
public class ScheduledService {
    private static final Logger log = LoggerFactory.getLogger(ScheduledService.class);

    @Autowired
    private AppointmentMapper appointmentMapper;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    @Autowired
    private AppWebPushService appWebPushService;

    /**
     * Resolves the push recipient's user id from a doctor id, a doctor organ id and an app code.
     */
    @Resource
    private PushParamUtil pushParamUtil;

    @Resource
    private HospitalConfigService hospitalConfigService;

    /**
     * Remote evaluation lookup; a non-empty data list for an appointment's view id is taken to
     * mean the patient already left a review.
     */
    @Resource
    private DoctorUserEvaluationFeignClient evaluationFeignClient;

    /**
     * Receives the default review built by addDefaultComment.
     */
    @Resource
    private AppointmentService appointmentService;

    /**
     * Read and written by both invoice jobs, always looked up by order_view_id.
     */
    @Resource
    private OrderInvoiceService orderInvoiceService;

    /**
     * Invoice API wrapper; both calls used here return a JSON string whose code field "1" is
     * treated as success and whose data object carries pictureNetUrl and billNo.
     */
    @Resource
    private InvoiceUtils invoiceUtils;

    /**
     * 患者超过7天未评价默认为五星好评
     * 每天凌晨1点执行
     * 秒 分 时 日 月 周
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void patientDefaultCommentScheduler() {
        log.info("=====进入定时任务>>>患者超过7天未评价默认五星好评");
        //查询表中待评价的预约单
        LambdaQueryWrapper<Appointment> appointmentQuery = new LambdaQueryWrapper<>();
        // Finished-service appointments with commentFlag 0 are the ones still waiting for a
        // review; setting the flag to 1 removes a row from later runs.
        appointmentQuery.eq(Appointment::getStatus,AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue())
                        .eq(Appointment::getCommentFlag,0);
        List<Appointment> appointmentList = appointmentMapper.selectList(appointmentQuery);
        if(CollectionUtils.isEmpty(appointmentList)){
            log.info("已完成预约单全部已评价，定时任务退出");
            return;
        }
        // Each appointment makes its own remote call and is handled on its own; a return inside
        // this lambda only skips the current appointment.
        appointmentList.forEach(appointment -> {
            //调基础数据远程接口判断是否已评价
            BaseResponse<List<UcUserEvaluationVO>> baseResponse = evaluationFeignClient.getDoctorEvaluationMsg("", ServerCodeEnum.HLZH.name(), appointment.getViewId(), null);
            //如果已评价修改为已评价
            if(null != baseResponse && null != baseResponse.getData() && baseResponse.getData().size() > 0){
                log.info("当前预约单{}已评价",appointment.getViewId());
                // Only the flag is corrected here, because the review already exists on the remote
                // side.
                appointment.setCommentFlag(1);
                appointmentMapper.updateById(appointment);
            } else {
                //默认评分
                //服务完成时间字符串
                String serverEndTimeStr = appointment.getServerEndTime();
                // Without a service end time no deadline can be computed, so the appointment stays
                // pending and is checked again the next night.
                if(StringUtils.isBlank(serverEndTimeStr)){
                    return;
                }
                try {
                    //服务完成+7天得到评价过期日期
                    String plusDay = DateUtils.plusDayByPattern(7,serverEndTimeStr,"yyyy-MM-dd");
                    log.info("预约单{}服务完成时间{},评价过期日期{}",appointment.getViewId(),serverEndTimeStr,plusDay);
                    String currentDay = DateUtils.getDate(new Date());
                    log.info("当前日期{}",currentDay);
                    // The comparison is strict: if service ends on day D the deadline is D+7, so
                    // nothing happens on D+7 itself and the default review is written from D+8 on.
                    // String compareTo is lexicographic, so this relies on both strings using the
                    // same fixed-width year-month-day layout.
                    if(currentDay.compareTo(plusDay) > 0){
                        log.info("预约单{}患者超过7天未评价，进入默认评价方法",appointment.getViewId());
                        addDefaultComment(appointment);
                    }
                } catch (ParseException e) {
                    // A parse failure only skips this appointment; the loop goes on with the rest.
                    log.error("日期解析异常",e);
                }
            }
        });
    }

    /**
     * Builds the five-star review from two sources: organ id, doctor id, doctor name and view id
     * come from the appointment, while app code, patient id, patient name and phone come from the
     * service order found through serviceOrderId.
     */
    private void addDefaultComment(Appointment appointment){
        Orders order = orderMapper.selectById(appointment.getServiceOrderId());
        AddCommentVO addCommentVO = new AddCommentVO();
        addCommentVO.setAppCode(order.getAppCode());
        addCommentVO.setOrganId(String.valueOf(appointment.getOrganId()));
        addCommentVO.setDoctorId(String.valueOf(appointment.getDoctorId()));
        addCommentVO.setDoctorName(appointment.getDoctorName());
        addCommentVO.setPaitientId(String.valueOf(order.getPatientId()));
        addCommentVO.setPatientName(order.getPatientName());
        addCommentVO.setDoctorScore((byte)5);
        addCommentVO.setViewId(appointment.getViewId());
        //备注传入患者联系电话
        addCommentVO.setRemark(order.getPatientPhone());
        appointmentService.insertOrderComment(addCommentVO);
        log.info("预约单{}默认5星好评成功",appointment.getViewId());
    }

    /**
     *
     * 将状态为ORDER_STATUS_SYZ且超过有效期的订单置为已过期
     * 每天23点执行
     * 更新订单状态描述
     */
    @Scheduled(cron = "0 0 23 * * ?")
    @Transactional(rollbackFor = Exception.class)
    public void overdueOrders(){
        //1.查询状态为ORDER_STATUS_SYZ的订单
        QueryWrapper<Orders> query = new QueryWrapper<>();
        // Only in-use orders are candidates; once set to expired they no longer match this query.
        query.eq("status",OrderStatusEnum.ORDER_STATUS_SYZ.getValue());
        List<Orders> ordersList = orderMapper.selectList(query);

        for (Orders orders: ordersList) {
            try {
                // The product subitem supplies the useful life that sets the order's expiry; an
                // order without one is logged and left unchanged.
                ProductSubitem productSubitem = productSubitemMapper.queryById(orders.getProductSubitemId());
                if (Objects.isNull(productSubitem)) {
                    log.info("未找到订单,{}",orders.getId());
                    continue;
                }
                log.info("找到订单:{}", JSON.toJSONString(productSubitem));
                Date plusDay = null;
                // The expiry is derived by DateUtils.plusDay1 from the order's creation time and
                // the subitem's useful life.
                plusDay = DateUtils.plusDay1(productSubitem.getUsefulLife(), DateUtils.dateToString(orders.getCreateTime()));

                log.info("订单：{},的过期日期是：{}", orders.getId(), DateUtils.dateFormat(plusDay));

                Date date = new Date();
                int compareTo = date.compareTo(plusDay);
                // The order expires only when the current instant is strictly later than the
                // computed expiry.
                if (compareTo > 0) {

                    orders.setStatus(OrderStatusEnum.ORDER_STATUS_YGQ.getValue());//已过期
                    orders.setStatusDescribe(OrderStatusDescribeEnum.STATUS_YGQ.getDisplay());//已过期
                    orders.setServerResidueNum(0);//服务次数全部用完
                    //更新数据
                    orderMapper.update(orders,new UpdateWrapper<Orders>().eq("id",orders.getId()));
                }
            } catch (Exception e) {
                // Catching per order keeps one failing order from stopping the others; an
                // exception caught here never leaves the method, so the rollbackFor rule above is
                // not triggered by it.
                log.error("定时任务过期订单处理，出错订单：{}，错误信息：{}",orders.getId(), e.getMessage());
            }
        }
    }

    // 每小时整点执行一次
    @Scheduled(cron = "0 0 * * * ?")
    public void todayBeforeTwoPush() {
        log.info("===========当天预约单预约前2小时推送开始=========");
        //1.查询当天的订单
        String date = "";
        try {
            date = DateUtils.getDate(new Date());
        } catch (Exception e) {
            log.error("获取当前日期错误");
        }
        // Formatting now with "yyyy-MM-dd HH" and parsing it back drops minutes and seconds, so a
        // run at 13:25 gets the timestamp of 13:00; adding 2 and 3 hours in seconds gives a window
        // from 15:00 inclusive to 16:00 exclusive.
        Integer dateTime = DateUtils.dateToTimeStamp(DateUtils.javaDateParseStringByPattern(new Date(),"yyyy-MM-dd HH"), "yyyy-MM-dd HH");//当前时间整到小时的时间戳
        log.info("获取当前时间整小时的时间戳为:{}",dateTime);
        Integer dateBeforeTime = dateTime + 3600 * 2; //两个小时候的时间戳
        log.info("获取两个小时候的时间戳为:{}",dateBeforeTime);
        Integer dateAfterTime = dateBeforeTime + 3600; //三个小时候的时间戳
        log.info("获取两个小时候的时间戳为:{}",dateBeforeTime);

        QueryWrapper<Appointment> query = new QueryWrapper<>();
        query.eq("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        // like matches appointment_time values that contain today's date string, so only today's
        // pending bookings are checked.
        query.like("appointment_time", date);
        List<Appointment> appointmentList = appointmentMapper.selectList(query);


        if(CollectionUtils.isNotEmpty(appointmentList)) {
            for (Appointment appointment : appointmentList) {
                Integer appointmentTimeInteger = null;
                String appointmentTime = null;
                String[] split1 = null;
                try {
                    // appointment_time is expected as a date, a space, then a start-end range
                    // joined by '-'; for "<date> 15:00-16:00" the start "15:00" gets ":00"
                    // appended to fit the seconds pattern. Any other shape throws here and that
                    // appointment is skipped.
                    String[] split = appointment.getAppointmentTime().split(" ");
                    split1 = split[1].split("-");
                    appointmentTime = split[0] + " " + split1[0] + ":00";
                    // 转换为时间戳
                    appointmentTimeInteger = DateUtils.dateToTimeStamp(appointmentTime, "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    log.error("预约时间格式出现错误，无法正确分解，直接跳过。错误如下：", e);
                    continue;
                }
                log.info("appointmentTime:{},appTimeInteger:{}", appointmentTime, appointmentTimeInteger);
                log.info("appointmentTimeBefore:{}",dateBeforeTime);
                log.info("appointmentTimeAfter:{}",dateAfterTime);
                // 开始推送当天预约单预约前2小时推送
                try {
                    // Consecutive hourly runs give adjacent, non-overlapping one-hour windows, so
                    // each start time matches one run only; a 15:00 or 15:30 start is pushed by
                    // the 13:00 run.
                    if (appointmentTimeInteger >= dateBeforeTime && appointmentTimeInteger < dateAfterTime) {
                        log.info("当天预约单预约前2小时推送id:{}", appointment.getId());
                        String userId = pushParamUtil.getUserIdByDoctorId(appointment.getDoctorId(), appointment.getDoctorOrganId().toString(), appointment.getAppCode());
                        // split1[0] is the start time text, such as "15:00", passed to the push as
                        // shown to the doctor.
                        appWebPushService.todayBeforeTwoPush(appointment.getAppCode(),userId,split1[0]);
                    }
                } catch (Exception e) {
                    // A failed push is logged and the loop moves on to the next appointment.
                    log.info("当天预约单预约前2小时推送异常id：{}", appointment.getId());
                }
            }
        }

        else {
            log.info("===========当天预约单预约前2小时推  无订单=========");
        }

    }

    // 每天晚上23点开始 宜春：开发票
    @Transactional(rollbackFor = Exception.class)
    @Scheduled(cron = "0 0 23 * * ?")
    public void doInvoice() {
        // 获取单前医院的appCode
        HospitalConfig hospitalConfig = hospitalConfigService.list(null).get(0);
        // Only the first hospital_config row is read, and the job goes on only when its app code
        // equals the fixed code below.
        String appCode = hospitalConfig.getAppCode();
        // 如果不是宜春医院则不处理
        if (!appCode.equals("YCRMYY")) {
            return;
        }

        log.info("进入宜春定时任务===扫描所有已完成订单===开发票");
        // 扫描所有已完成的订单
        List<InvoiceDto> invoiceDtoList = orderMapper.selectFinishOrderInvoiceInfo();
        // Regular and MDT finished orders are merged into one batch and invoiced in the same way.
        List<InvoiceDto> mdtList = orderMapper.selectMdtFinishOrderInvoiceInfo();
        ArrayList<InvoiceDto> invoiceDtos = new ArrayList<>();
        invoiceDtos.addAll(invoiceDtoList);
        invoiceDtos.addAll(mdtList);
        if (CollectionUtils.isEmpty(invoiceDtos)) {
            return;
        }
        ArrayList<InvoiceVo> invoiceVoList = new ArrayList<>();
        invoiceDtos.forEach(invoiceDto -> {
            InvoiceVo invoiceVo = new InvoiceVo();
            //将东西都统一放到这里去
            BeanUtils.copyProperties(invoiceDto,invoiceVo);
            // copyProperties fills same-named properties from the DTO; busNo, which is read later
            // but never set in this method, can only come from that copy, and the setters here
            // overwrite any copied value of the same name.
            invoiceVo.setAppCode(appCode);
            invoiceVo.setServiceName("HLZH");
            invoiceVo.setBusDateTime(DateUtils.javaDateParseStringByPattern(invoiceDto.getBusDateTime(),null));
            // 就诊类型
            invoiceVo.setBusType("02");
            // 证件类型
            invoiceVo.setCardType("1101");
            // 费用明细
            ArrayList<InvoiceChargeVo> chargeDetail = new ArrayList<>();
            // A single charge line covers the whole order with quantity 1, so amt, selfAmt and std
            // all equal totalAmt.
            InvoiceChargeVo invoiceChargeVo = new InvoiceChargeVo();
            // 金额为总金额
            invoiceChargeVo.setAmt(invoiceDto.getTotalAmt());
            // 统一传4479903
            invoiceChargeVo.setChargeCode("4479903");
            // 统一传 护理费
            invoiceChargeVo.setChargeName("护理费");
            invoiceChargeVo.setNumber("1");
            // 金额为总金额
            invoiceChargeVo.setSelfAmt(invoiceDto.getTotalAmt());
            invoiceChargeVo.setSortNo("1");
            invoiceChargeVo.setStd(invoiceDto.getTotalAmt());
            invoiceChargeVo.setUnit("次");
            chargeDetail.add(invoiceChargeVo);
            invoiceVo.setChargeDetail(chargeDetail);

            invoiceVo.setConsultationDate(DateUtils.javaDateParseStringByPattern(invoiceDto.getConsultationDate(),null));
            invoiceVo.setIdCardNo(invoiceDto.getCardNo());

            // 就诊发票明细
            ArrayList<InvoiceListDetailVo> listDetailVos = new ArrayList<>();
            // Mirrors the charge line as the only list-detail entry and adds the patient name.
            InvoiceListDetailVo invoiceListDetailVo = new InvoiceListDetailVo();
            // 金额
            invoiceListDetailVo.setAmt(invoiceDto.getTotalAmt());
            // 统一传4479903
            invoiceListDetailVo.setChargeCode("4479903");
            // 统一传 护理费
            invoiceListDetailVo.setChargeName("护理费");
            invoiceListDetailVo.setCode("");
            // 姓名
            invoiceListDetailVo.setName(invoiceDto.getName());
            invoiceListDetailVo.setNumber("1");
            // 金额
            invoiceListDetailVo.setSelfAmt(invoiceDto.getTotalAmt());
            invoiceListDetailVo.setSortNo("1");
            // 金额
            invoiceListDetailVo.setStd(invoiceDto.getTotalAmt());
            listDetailVos.add(invoiceListDetailVo);
            invoiceVo.setListDetail(listDetailVos);
            // 医保类别
            invoiceVo.setMedicalCareType("自费");
            // The whole total is self-paid: other fund pay is zero and ownPay, the pay channel
            // value and selfCashPay all equal totalAmt.
            invoiceVo.setOtherfundPay("0");
            invoiceVo.setOwnPay(invoiceDto.getTotalAmt());
            // 患者编号使用卡号
            invoiceVo.setPatientId(invoiceDto.getCardNo());
            invoiceVo.setPatientNo(invoiceDto.getCardNo());

            // 支付渠道
            ArrayList<InvoicePayChannelVo> payChannelDetail = new ArrayList<>();
            InvoicePayChannelVo invoicePayChannelVo = new InvoicePayChannelVo();
            // 支付渠道编码
            invoicePayChannelVo.setPayChannelCode("05");
            // 金额
            invoicePayChannelVo.setPayChannelValue(invoiceDto.getTotalAmt());
            payChannelDetail.add(invoicePayChannelVo);
            invoiceVo.setPayChannelDetail(payChannelDetail);

            invoiceVo.setPayerType("1");
            // 金额
            invoiceVo.setSelfCashPay(invoiceDto.getTotalAmt());

            invoiceVoList.add(invoiceVo);
        });
        // Invoices are requested one at a time after every VO is built; a failed request is only
        // logged and the loop continues.
        invoiceVoList.forEach(invoiceVo -> {
            // 开始调用开发票接口
            String response = invoiceUtils.createInvoice(invoiceVo);
            // 如果开发票成功，修改相应订单的 invoice_flag=1字段
            if (response != null && "1".equals(JSON.parseObject(response).getString("code"))) {
                // On success the order whose view_id equals busNo gets invoiceFlag 1; the new
                // entity carries only viewId and invoiceFlag, so only those fields are written.
                Orders orders = new Orders();
                orders.setViewId(invoiceVo.getBusNo());
                orders.setInvoiceFlag(1);
                UpdateWrapper<Orders> updateWrapper = new UpdateWrapper<>();
                updateWrapper.eq("view_id", invoiceVo.getBusNo());
                orderMapper.update(orders, updateWrapper);

                // 处理返回的api数据包，保存到order_invoice表中
                JSONObject dataJson = JSON.parseObject(response).getJSONObject("data");
                // pictureNetUrl and billNo from the response are kept so the write-off job can
                // later find and extend this invoice record.
                String pictureNetUrl = dataJson.get("pictureNetUrl").toString();
                String billNo = dataJson.get("billNo").toString();
                // Upsert keyed by order_view_id: insert when no row exists, otherwise overwrite
                // the bill number and picture url. The service getOne with a wrapper expects at
                // most one matching row.
                OrderInvoice one = orderInvoiceService.getOne(new QueryWrapper<OrderInvoice>().eq("order_view_id", invoiceVo.getBusNo()));
                if (ObjectUtils.isEmpty(one)){
                    OrderInvoice orderInvoice = new OrderInvoice();
                    orderInvoice.setBillNo(billNo);
                    orderInvoice.setOrderViewId(invoiceVo.getBusNo());
                    orderInvoice.setPictureNetUrl(pictureNetUrl);
                    orderInvoiceService.save(orderInvoice);
                } else {
                    one.setBillNo(billNo);
                    one.setOrderViewId(invoiceVo.getBusNo());
                    one.setPictureNetUrl(pictureNetUrl);
                    orderInvoiceService.updateById(one);
                }
            }
            else {
                log.info("开发票失败的订单,订单编号{}", invoiceVo.getBusNo());
            }

        });

    }

    // 每天晚上23：00 执行宜春冲红发票任务
    @Scheduled(cron = "0 0 23 * * ?")
    public void doRedInvoice() {

        // 获取单前医院的appCode
        HospitalConfig hospitalConfig = hospitalConfigService.list(null).get(0);
        // Same gate as the invoice job: the first hospital_config row must carry the fixed app
        // code.
        String appCode = hospitalConfig.getAppCode();
        // 如果不是宜春定制医院
        if (!appCode.equals("YCRMYY")) {
            return;
        }
        log.info("进入宜春冲红发票任务");

        // 得到没有冲红的订单
        List<Orders> ordersList = orderMapper.findUnRedOrder();

        if (CollectionUtils.isEmpty(ordersList)) {
            return;
        }
        // 过滤出已退款（ORDER_STATUS_YTK）的订单，将其冲红
        List<Orders> collect = ordersList.stream().filter(o -> o.getStatus().equals(OrderStatusEnum.ORDER_STATUS_YTK.getValue())).collect(Collectors.toList());
        // Only orders whose status is refunded are written off; other orders that are not yet
        // written off are left for later runs.
        if (CollectionUtils.isEmpty(collect)) {
            return;
        }

        // For each refunded order the hospital id is the doctor organ id of the first appointment
        // linked through service_order_id, and patientId carries the patient's ID card number.
        collect.forEach(order -> {
            RedInvoiceVo redInvoiceVo = new RedInvoiceVo();
            redInvoiceVo.setAppCode(appCode);
            redInvoiceVo.setServiceName("HLZH");
            List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>().eq("service_order_id", order.getId()));
            Long doctorOrganId = appointmentList.get(0).getDoctorOrganId();
            redInvoiceVo.setHospitalId(String.valueOf(doctorOrganId));
            redInvoiceVo.setBusType("02");
            redInvoiceVo.setBusNo(order.getViewId());
            redInvoiceVo.setPatientId(order.getPatientIdCard());
            // 开始调用红冲发票api
            String response = invoiceUtils.writeOffInvoice(redInvoiceVo);
            // 如果红冲发票成功
            if (response != null && "1".equals(JSON.parseObject(response).getString("code"))) {
                // On success the order_invoice row stored by doInvoice gets redFlag 1 plus the
                // write-off bill number and picture url in separate fields, so the original bill
                // data stays in place.
                JSONObject dataJson = JSON.parseObject(response).getJSONObject("data");
                String pictureNetUrl = dataJson.get("pictureNetUrl").toString();
                String billNo = dataJson.get("billNo").toString();
                OrderInvoice orderInvoice = orderInvoiceService.getOne(new QueryWrapper<OrderInvoice>().eq("order_view_id", order.getViewId()));
                orderInvoice.setRedFlag(1);
                orderInvoice.setPicutureRedUrl(pictureNetUrl);
                orderInvoice.setBillRedNo(billNo);
                boolean update = orderInvoiceService.updateById(orderInvoice);
                log.info("退款订单所开发票已冲红，更改order_invoice表结果为【{}】", update);
            }
            else {
                // A failed write-off is only logged; the order's data is not changed here.
                log.info("冲红发票失败,订单编号{}", order.getViewId());
            }
        });
    }

}
