/*
 * Creates, lists, details, exports, refunds, deletes and cancels nursing-care orders. It also runs
 * two scheduled jobs that refund and cancel appointments which are still unreviewed, or have no
 * accepting doctor, 24 hours before their time. An order row is keyed outward by its generated
 * view id, has OrderAppointment rows linking it to chosen products and times, and has Appointment
 * rows found by service_order_id. The mdtFlag on the order decides where product and subitem ids
 * come from: 0 means from the order itself, 1 means from each OrderAppointment row. Every refund
 * path calls PayService.refund before it writes the new appointment, order and cancel-reason
 * state.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.manage.DoctorRemoteManage;
import com.eltavel.nursingcarenewserver.mapper.AppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.MaterialItemMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderAppointmentMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.mapper.UserAddressMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.CancelReasonDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderAddressDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderInfoDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderProducMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderUseRecordDto;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalAggregationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDtoLy;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderListPageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SickDataDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramOrderListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.entity.CancelReason;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.entity.SickData;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentDoctorOpinionStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusDescribeUserEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.AppointmentStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderReasonEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusDescribeEnum;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.qo.OrderQO;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorRefundOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.OrderListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryOrderToUserVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveOrderProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveOrderVo;
import com.eltavel.nursingcarenewserver.service.AccountOverviewService;
import com.eltavel.nursingcarenewserver.service.CancelReasonService;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.OrderService;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.eltavel.nursingcarenewserver.service.SickDataService;
import com.eltavel.nursingcarenewserver.utils.DateUtils;
import com.eltavel.nursingcarenewserver.utils.DistanceUtil;
import com.eltavel.nursingcarenewserver.utils.IDCardUtil;
import com.eltavel.nursingcarenewserver.utils.RabbitUtils;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extending MyBatis-Plus ServiceImpl gives this class getOne, updateById and the other generic
 * calls on the Orders table. It also keeps a separately injected OrderMapper for the custom
 * queries.
 */
@Service
public class OrderServiceImpl extends ServiceImpl<OrderMapper, Orders> implements OrderService {

    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    @Autowired
    private AppointmentMapper appointmentMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private PayService payService;

    @Autowired
    private MaterialItemMapper materialItemMapper;

    @Autowired
    private OrderAppointmentMapper orderAppointmentMapper;

    @Autowired
    private CancelReasonService cancelReasonService;

    @Autowired
    private SickDataService sickDataService;

    @Resource
    private DoctorRemoteManage doctorRemoteManage;

    /**
     * Injected as the concrete class because updateBatchById, addCancelReason and
     * refundAppointment are called on it directly.
     */
    @Resource
    private AppointmentServiceImpl appointmentServiceImpl;

    /**
     * Used only through RabbitUtils, to queue the delayed payment message after an order is
     * created and the return-visit notice after an order completes.
     */
    @Resource
    private RabbitTemplate rabbitTemplate;

    /**
     * Used only for getDisTypeAndPrice, which turns a delivery distance and a hospital config into
     * a distance type and a road fee.
     */
    @Resource
    private CartItemServiceImpl cartItemServiceImpl;

    @Resource
    private HospitalConfigService hospitalConfigService;

    /**
     * Called whenever an order moves to the completed status, so that the finished order is booked
     * into the account records.
     */
    @Resource
    private AccountOverviewService accountOverviewService;


    /**
     * Builds one OrderQO from the list filters and runs both the normal and the MDT export
     * queries. It merges them, sorts them newest first and fills the display strings.
     * StringUtils.split turns "1,2" into ["1","2"] and a null organ list into null.
     */
    @Override
    public List<OrderExcelListDto> getExportExcelOrderList(OrderListVo orderListVo) {
        OrderQO orderQO = new OrderQO();
        orderQO.setSearch(orderListVo.getSearch());
        orderQO.setOrderStatus(orderListVo.getOrderStatus());
        orderQO.setCreateTimeBeginString(orderListVo.getCreateTimeBegin());
        orderQO.setCreateTimeEndString(orderListVo.getCreateTimeEnd());
        String[] organIds = StringUtils.split(orderListVo.getOrganIds(), ",");
        orderQO.setOrganIdArr(organIds);
        orderQO.setAppCode(orderListVo.getAppCode());
        List<OrderExcelListDto> orderExcelListDtos = orderMapper.getOrderListByQo(orderQO);
        List<OrderExcelListDto> mdtOrderListByQo = orderMapper.getMdtOrderListByQo(orderQO);
        // The MDT rows are appended to the first result list, so the sort below runs over both
        // sets together.
        if (CollectionUtils.isNotEmpty(mdtOrderListByQo)) {
            orderExcelListDtos.addAll(mdtOrderListByQo);
        }
        // Sorting by createTime in reverse gives newest first; every exported row needs a non-null
        // createTime for the comparator.
        List<OrderExcelListDto> list = orderExcelListDtos.stream().sorted(Comparator.comparing(OrderExcelListDto::getCreateTime).reversed()).collect(Collectors.toList());
        for (OrderExcelListDto orderExcelListDto : list) {
            orderExcelListDto.setCreateTimeString(DateUtils.javaDateParseStringByPattern(orderExcelListDto.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            orderExcelListDto.getAppointmentExcelListDtos().forEach(s -> {
                // An empty start time is shown as "-" so the spreadsheet cell is never blank.
                s.setStartTimeString(StringUtils.isNotEmpty(s.getStartTime()) ? s.getStartTime() : "-");
                // The appointment status arrives as a numeric string and is replaced in place by
                // its display text. A non-numeric value would throw NumberFormatException from
                // Integer.valueOf.
                s.setAppointmentStatus(AppointmentStatusEnum.getAppointmentStatus(Integer.valueOf(s.getAppointmentStatus())).getDisplay());
                s.setDoctorName(StringUtils.isEmpty(s.getDoctorName()) ? "-" : s.getDoctorName());
            });
            // The numeric order status is mapped to its display name through OrderStatusEnum.
            orderExcelListDto.setOrderStatusName(OrderStatusEnum.getStatus(orderExcelListDto.getOrderStatus()).getDisplay());
        }
        return list;
    }

    /**
     * Runs the same two queries as the plain export but does not sort. It copies each row into the
     * extended DTO and fills it with fields read back from the order table one row at a time.
     */
    @Override
    public List<OrderExcelListDtoLy> getLyExportExcelOrderList(OrderListVo orderListVo) {
        OrderQO orderQO = new OrderQO();
        orderQO.setSearch(orderListVo.getSearch());
        orderQO.setOrderStatus(orderListVo.getOrderStatus());
        orderQO.setCreateTimeBeginString(orderListVo.getCreateTimeBegin());
        orderQO.setCreateTimeEndString(orderListVo.getCreateTimeEnd());
        String[] organIds = StringUtils.split(orderListVo.getOrganIds(), ",");
        orderQO.setOrganIdArr(organIds);
        orderQO.setAppCode(orderListVo.getAppCode());
        List<OrderExcelListDto> orderExcelListDtos = orderMapper.getOrderListByQo(orderQO);
        List<OrderExcelListDto> mdtOrderListByQo = orderMapper.getMdtOrderListByQo(orderQO);
        if (CollectionUtils.isNotEmpty(mdtOrderListByQo)) {
            orderExcelListDtos.addAll(mdtOrderListByQo);
        }
        ArrayList<OrderExcelListDtoLy> lyArrayList = new ArrayList<>();

        orderExcelListDtos.forEach(orderExcelListDto -> {
            OrderExcelListDtoLy orderExcelListDtoLy = new OrderExcelListDtoLy();
            // BeanUtils.copyProperties copies property values by reference, so the appointment
            // list on the new DTO is the same list object as on the source row.
            BeanUtils.copyProperties(orderExcelListDto, orderExcelListDtoLy);
            lyArrayList.add(orderExcelListDtoLy);
        });

        for (OrderExcelListDtoLy orderExcelListDto : lyArrayList) {
            orderExcelListDto.setCreateTimeString(DateUtils.javaDateParseStringByPattern(orderExcelListDto.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            orderExcelListDto.getAppointmentExcelListDtos().forEach(s -> {
                s.setStartTimeString(StringUtils.isNotEmpty(s.getStartTime()) ? s.getStartTime() : "-");
                s.setAppointmentStatus(AppointmentStatusEnum.getAppointmentStatus(Integer.valueOf(s.getAppointmentStatus())).getDisplay());
                // Here the doctor column becomes "name/department", for example "Li/Surgery"; with
                // no doctor name it stays "-".
                s.setDoctorName(StringUtils.isEmpty(s.getDoctorName()) ? "-" : s.getDoctorName() + "/" + s.getDoctorDeptName());
            });
            orderExcelListDto.setOrderStatusName(OrderStatusEnum.getStatus(orderExcelListDto.getOrderStatus()).getDisplay());
            // Each exported row costs one extra query by its order sequence. The matched order
            // must exist and carry non-null package and road prices, or the next lines throw.
            Orders order = orderMapper.queryByViewId(orderExcelListDto.getOrderSeq());

            orderExcelListDto.setPackagePrice(order.getPackagePrice().toString());
            orderExcelListDto.setRoadPrice(order.getRoadPrice().toString());
            orderExcelListDto.setDepartment(order.getDepartment());
        }
        return lyArrayList;
    }

    /**
     * Runs inside one transaction, so any exception rolls back the inserted order, the
     * appointment-time rows and the sick data together. The order of work is: handleOrder inserts
     * the order, sick data is stored under the new view id, and only then is the delayed payment
     * message queued.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveOrder(SaveOrderVo saveOrderVo) {
        log.info("进入下单");
        log.info("入参{}", JSON.toJSONString(saveOrderVo));
        // The address is loaded before pricing because its coordinates drive the road fee
        // calculated in handleOrder.
        UserAddress userAddress = userAddressMapper.selectById(saveOrderVo.getUserAddressId());
        String orderViewId = "";
        List<SaveOrderProductVo> orderProductVoList = saveOrderVo.getSaveOrderProductVoList();
        orderViewId = handleOrder(saveOrderVo, userAddress, orderProductVoList);
        // Sick data is keyed by the order view id, which exists only after handleOrder has
        // inserted the order.
        sickDataService.saveSickData(orderViewId, saveOrderVo.getSaveSickDataVo());
        // Queues the view id through RabbitUtils.newOrderToPay with ORDER_DELAY_TIME as the delay;
        // the consumer of that message is not in this class.
        RabbitUtils.newOrderToPay(rabbitTemplate, orderViewId, RabbitUtils.ORDER_DELAY_TIME);
        return orderViewId;
    }

    /**
     * Builds and inserts the Orders row and one OrderAppointment per selected product entry, then
     * returns the generated view id. The total price is package price plus a distance-based road
     * fee.
     */
    private String handleOrder(SaveOrderVo saveOrderVo, UserAddress userAddress, List<SaveOrderProductVo> saveOrderProductVoList) {
        Orders order = new Orders();
        BeanUtils.copyProperties(saveOrderVo, order);
        // Exactly one entry gives a single-package order: its fields are copied onto the order and
        // the package price is that subitem's price, with the quantity not multiplied in. Any
        // other count gives an MDT order whose product and subitem ids are zero and whose prices
        // live on the OrderAppointment rows.
        if (saveOrderProductVoList.size() == 1) {
            // 购买1个套餐的情况
            SaveOrderProductVo saveOrderProductVo = saveOrderProductVoList.get(0);
            BeanUtils.copyProperties(saveOrderProductVo, order);
            ProductSubitem productSubitem = productSubitemMapper.queryById(saveOrderProductVo.getProductSubitemId());
            order.setPackagePrice(productSubitem.getPrice());
            log.info("购买1个套餐，服务包价格为{}", order.getPackagePrice());
            order.setMdtFlag(0);
        } else {
            order.setProductId(0L);
            order.setProductSubitemId(0L);
            // 购买多个套餐
            order.setMdtFlag(1);
            order.setQuantity(1);
            List<Long> subItemList = saveOrderProductVoList.stream().map(SaveOrderProductVo::getProductSubitemId).collect(Collectors.toList());
            // selectBatchIds returns each distinct subitem once, so the map is keyed by subitem id
            // and toMap meets no duplicate keys.
            List<ProductSubitem> productSubitems = productSubitemMapper.selectBatchIds(subItemList);
            // 同一子项可购买多次，按所选子项逐个计价
            Map<Long, BigDecimal> subitemPrices = productSubitems.stream().collect(Collectors.toMap(ProductSubitem::getId, ProductSubitem::getPrice));
            // Summing over the requested id list, not over the loaded rows, counts a repeated
            // subitem once per selection. For example, ids [5,5,7] with prices 5→100 and 7→50 give
            // 100+100+50 = 250.
            BigDecimal decimal = subItemList.stream().map(subitemPrices::get).reduce(BigDecimal::add).orElse(null);
            order.setPackagePrice(decimal);
            log.info("购买多个套餐，服务包价格为{}", order.getPackagePrice());
        }
        // The patient's sex is taken from the ID number through IDCardUtil.gender and parsed as an
        // Integer, so the call must return digits.
        order.setPatientSex(Integer.valueOf(IDCardUtil.gender(saveOrderVo.getPatientIdCard())));
        // 计算配送路费
        double distance = 0;

        HospitalAggregationDto hospitalAggregation = hospitalConfigService.getHospitalAggregation(saveOrderVo.getOrganId(), saveOrderVo.getAppCode());

        // Without a hospital configuration there are no coordinates or fee rules, so ordering
        // stops with a BusinessException and the transaction rolls back.
        if (ObjectUtils.isEmpty(hospitalAggregation)) {
            log.info("获取不到医院配置信息");
            throw new BusinessException("未查询到平台医院配置信息");
        }
        // 获取医院地址坐标
        OrganBasicInfoRespVO organBasicInfoRespVO = hospitalAggregation.getOrganBasicInfoRespVO();
        // Distance is measured from the user's saved address to the hospital's coordinates; it is
        // the only input to the road fee.
        distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(), organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());

        log.info("距离为：{}", distance);

        // The returned array holds the distance type at index 0 and the road fee at index 1.
        Object[] objects = cartItemServiceImpl.getDisTypeAndPrice(distance, hospitalAggregation.getHospitalConfig());

        // Type 3 aborts the order with the out-of-delivery-range message before anything is
        // inserted.
        if (Integer.valueOf(3).equals(objects[0])) {
            throw new BusinessException("地址超出配送距离,请重新选择");
        }
        // The fee goes through String.valueOf into BigDecimal, so its decimal text is kept rather
        // than a binary double value.
        BigDecimal tripPrice = new BigDecimal(String.valueOf(objects[1]));
        order.setRoadPrice(tripPrice);
        log.info("购买1次，路费为{}", order.getRoadPrice());

        // 计算总价格
        order.setPrice(order.getRoadPrice().add(order.getPackagePrice()));
        log.info("总价格为{}", order.getPrice());
        // Starting counters are one service in total and zero remaining, and the refunded amount
        // is zero. Refund paths later add onto refundPrice, so it must not be null.
        order.setServerTotalNum(1);
        order.setServerResidueNum(0);
        order.setRefundPrice(new BigDecimal("0"));
        // The view id is the key that every other method, the sick data and the Rabbit messages
        // use to find this order.
        order.setViewId(UniqueKeyGenerator.generateViewId().toString());
        // A new order starts awaiting payment, while its describe text is taken from the in-use
        // status entry of OrderStatusDescribeEnum.
        order.setStatus(OrderStatusEnum.ORDER_STATUS_DZF.getValue());
        order.setStatusDescribe(OrderStatusDescribeEnum.getOrderStatusDescribeEnum(OrderStatusEnum.ORDER_STATUS_SYZ.getValue()).getDisplay());
        // 设置医院信息
        order.setOrganId(saveOrderVo.getOrganId());
        if (Objects.nonNull(organBasicInfoRespVO)) {
            order.setAppCode(saveOrderVo.getAppCode());
            order.setOrganName(organBasicInfoRespVO.getOrganName());
        }
        // MyBatis-Plus insert writes the generated id back onto the entity, and the
        // OrderAppointment rows below read it through order.getId().
        orderMapper.insert(order);
        String orderViewId = order.getViewId();
        // 保存预约时间
        saveOrderProductVoList.forEach(saveOrderProductVo -> {
            OrderAppointment orderAppointment = new OrderAppointment();
            orderAppointment.setOrderId(order.getId());
            orderAppointment.setAppointmentTime(saveOrderProductVo.getAppointmentTime());
            orderAppointment.setRemark(saveOrderProductVo.getRemark());
            orderAppointment.setProductId(0L);
            orderAppointment.setProductSubitemId(0L);
            orderAppointment.setProductId(saveOrderProductVo.getProductId());
            orderAppointment.setProductSubitemId(saveOrderProductVo.getProductSubitemId());
            orderAppointmentMapper.insert(orderAppointment);
        });
        return orderViewId;
    }

    @Override
    public OrderListPageDto getListOrder(String appCode, OrderListVo orderListVo) {
        OrderListPageDto result = new OrderListPageDto();

        Page<Orders> orderPage = new Page<>();
        orderPage.setSize(orderListVo.getPageSize());
        orderPage.setCurrent(orderListVo.getPageIndex());
        QueryWrapper<Orders> orderQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(orderListVo.getSearch())) {
            orderQueryWrapper.like("patient_name", orderListVo.getSearch());
        }
        // A status of null or 0 means all statuses.
        if (orderListVo.getOrderStatus() != null && orderListVo.getOrderStatus() != 0) {
            orderQueryWrapper.eq("status", orderListVo.getOrderStatus());
        }
        // The creation-time range is applied only when both the begin and the end strings are
        // given; one alone is ignored.
        if (StringUtils.isNotEmpty(orderListVo.getCreateTimeBegin()) && StringUtils.isNotEmpty(orderListVo.getCreateTimeEnd())) {
            orderQueryWrapper.between("create_time", orderListVo.getCreateTimeBegin(), orderListVo.getCreateTimeEnd());
        }
        orderQueryWrapper.orderByDesc("create_time");
        String organIds = orderListVo.getOrganIds();
        // Organ ids come in as a comma-separated string and become an IN list, so "3,4" restricts
        // to organ 3 or 4.
        if (StringUtils.isNotBlank(organIds)) {
            String[] organList = StringUtils.split(organIds, ",");
            orderQueryWrapper.in("organ_id", organList);
        }
        if (StringUtils.isNotBlank(appCode)) {
            orderQueryWrapper.eq("app_code", appCode);
        }
        // selectPage fills the passed page object, which is why the page count and total are later
        // read from orderPage rather than from orderPageResult.
        Page<Orders> orderPageResult = orderMapper.selectPage(orderPage, orderQueryWrapper);
        List<Orders> orderList = orderPageResult.getRecords();
        ArrayList<OrderListDto> orders = new ArrayList<>();
        for (Orders order : orderList) {
            OrderListDto orderListDto = new OrderListDto();
            orderListDto.setOrderId(order.getId());
            orderListDto.setOrderViewId(order.getViewId());
            orderListDto.setCreateTime(order.getCreateTime());
            orderListDto.setPatientName(order.getPatientName());
            orderListDto.setPatientPhone(order.getPatientPhone());
            orderListDto.setOrderStatus(order.getStatus());
            orderListDto.setOrderPrice(String.valueOf(order.getPrice()));
            orderListDto.setOrganName(order.getOrganName());
            orderListDto.setMdtFlag(order.getMdtFlag());
            orderListDto.setDepartment(order.getDepartment());
            ArrayList<ProductListDto> productListDtos;
            // MDT orders take product info from their OrderAppointment rows; single-package orders
            // take it from the order's own product columns.
            if (order.getMdtFlag() == 1) {
                productListDtos = orderAppointmentMapper.selectProductInfoList(order.getId());
            } else {
                productListDtos = orderMapper.selectProductInfo(order.getId());
            }
            orderListDto.setProductListDtoList(productListDtos);
            // 计算二次付费总金额
            BigDecimal secondPayTotal = appointmentMapper.getSecondPayTotal(order.getId());
            if (null != secondPayTotal) {
                // 订单金额
                BigDecimal finalPrice = order.getPrice().add(secondPayTotal).setScale(2, RoundingMode.HALF_UP);
                orderListDto.setOrderPrice(String.valueOf(finalPrice));
            }
            orders.add(orderListDto);
        }
        // useNum counts in-use orders among the current page only, not across the whole filtered
        // result.
        Integer useNum = orders.stream().filter(orderListDto -> orderListDto.getOrderStatus().intValue() == OrderStatusEnum.ORDER_STATUS_SYZ.getValue().intValue()).collect(Collectors.toList()).size();
        result.setUseNum(useNum);
        result.setOrderListDtoList(orders);
        result.setPageIndex(orderListVo.getPageIndex());
        result.setPageSize(orderListVo.getPageSize());
        result.setPageNum(orderPage.getPages());
        result.setTotal(orderPage.getTotal());
        return result;
    }

    @Override
    public DetailOrderDto detailOrder(String orderViewId) {
        DetailOrderDto detailOrderDto = new DetailOrderDto();
        QueryWrapper<Orders> orderQueryWrapper = new QueryWrapper<Orders>().eq("view_id", orderViewId);
        // The view id must match an order; a missing order fails at the next dereference.
        Orders order = orderMapper.selectOne(orderQueryWrapper);
        // Finished value is the summed subitem prices of appointments in service or completed. It
        // is subtracted below to get the still-refundable amount.
        BigDecimal totalFinishSubitem = getFinishSubPriceTotal(order);
        List<OrderAppointment> orderAppointmentList = orderAppointmentMapper.selectList(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getOrderId, order.getId()));
        // 设置订单详情
        DetailOrderInfoDto detailOrderInfoDto = new DetailOrderInfoDto();
        detailOrderInfoDto.setCreateTime(order.getCreateTime());
        detailOrderInfoDto.setOrderViewId(order.getViewId());
        detailOrderInfoDto.setOrderStatus(order.getStatus());
        detailOrderInfoDto.setMedicalCertificate(order.getMedicalCertificate());
        detailOrderInfoDto.setPatientId(order.getPatientId());
        detailOrderInfoDto.setPatientName(order.getPatientName());
        detailOrderInfoDto.setPatientAge(order.getPatientAge());
        detailOrderInfoDto.setPatientSex(order.getPatientSex());
        detailOrderInfoDto.setPatientPhone(order.getPatientPhone());
        detailOrderInfoDto.setOrderPrice(order.getPrice());
        detailOrderInfoDto.setMdtFlag(order.getMdtFlag());
        detailOrderInfoDto.setRoadPrice(order.getRoadPrice());
        // The package price is derived as total minus road fee rather than read from the stored
        // column.
        detailOrderInfoDto.setPackagePrice(order.getPrice().subtract(order.getRoadPrice()));
        // The remark is taken from the first link row, so every order is expected to have at least
        // one OrderAppointment.
        detailOrderInfoDto.setRemark(orderAppointmentList.get(0).getRemark());
        detailOrderInfoDto.setRefundPrice(order.getRefundPrice());
        detailOrderInfoDto.setDepartment(order.getDepartment());
        // Refundable balance = price − (already refunded + finished subitems); for example 270 −
        // (0 + 100) = 170. doctorRefundOrder caps refunds with the same formula.
        detailOrderInfoDto.setLeftPrice(order.getPrice().subtract(order.getRefundPrice().add(totalFinishSubitem)));
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        DetailOrderAddressDto detailOrderAddressDto = new DetailOrderAddressDto();
        detailOrderAddressDto.setAddress(userAddress.getAddress());
        detailOrderAddressDto.setCustomAddress(userAddress.getCustomAddress());
        detailOrderDto.setDetailOrderAddressDto(detailOrderAddressDto);
        // 退款原因
        CancelReasonDto cancelReasonDto = cancelReasonService.selectOderReason(orderViewId);
        detailOrderDto.setCancelReasonDto(cancelReasonDto);
        //获取患者数据
        SickDataDto sickDataDto = sickDataService.getSickData(orderViewId);
        detailOrderDto.setSickDataDto(sickDataDto);
        // 设置使用记录
        List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList = new ArrayList<>();
        // Fills the record list in place; which records appear depends on the order status and
        // mdtFlag, as decided in setOrderMdt.
        setOrderMdt(order, detailOrderUseRecordDtoList);
        detailOrderDto.setDetailOrderUseRecordDto(detailOrderUseRecordDtoList);
        // 计算二次付费总金额
        BigDecimal secondPayTotal = detailOrderUseRecordDtoList.stream()
                .filter(detailOrderUseRecordDto -> null != detailOrderUseRecordDto.getSecondPayAmount() && detailOrderUseRecordDto.getPayFlag() == 1)
                .map(DetailOrderUseRecordDto::getSecondPayAmount)
                .reduce(BigDecimal::add)
                .orElse(null);
        if (null != secondPayTotal) {
            // 二次付费总金额
            detailOrderInfoDto.setSecondPayTotal(secondPayTotal.setScale(2, RoundingMode.HALF_UP));
            // 订单金额
            BigDecimal finalPrice = order.getPrice().add(secondPayTotal).setScale(2, RoundingMode.HALF_UP);
            detailOrderInfoDto.setOrderPrice(finalPrice);
        }
        detailOrderDto.setDetailOrderInfoDto(detailOrderInfoDto);
        return detailOrderDto;
    }

    /**
     * Sums the subitem price of every appointment of the order that is in service or completed.
     * This is the value treated as already consumed and so not refundable.
     */
    private BigDecimal getFinishSubPriceTotal(Orders order) {
        List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>()
                .eq(Appointment::getServiceOrderId, order.getId()));
        // 已完成 服务中的预约单
        List<Appointment> finishedAppointList = appointments.stream().filter(
                appointment -> appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue())
                        || appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue())
        ).collect(Collectors.toList());

        BigDecimal totalFinishSubitem = new BigDecimal("0.00");

        for (Appointment appointment : finishedAppointList) {
            Long productSubitemId;
            // An MDT appointment finds its subitem through its OrderAppointment link by
            // appointment id. A single-package order uses its one subitem for every appointment,
            // so two finished appointments at 100 sum to 200.
            if (order.getMdtFlag() == 1) {
                OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>()
                        .eq(OrderAppointment::getAppointmentId, appointment.getId()));
                productSubitemId = orderAppointment.getProductSubitemId();
            } else {
                productSubitemId = order.getProductSubitemId();
            }
            ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
            totalFinishSubitem = totalFinishSubitem.add(productSubitem.getPrice());
        }
        return totalFinishSubitem;
    }

    /**
     * Builds one usage record from an Appointment row and hands it to getOrderProductInfo, which
     * attaches product details and appends the record to the list.
     */
    private void getAppointmentRecords(List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList, Long appointmentId, Long productId, Long productSubitemId, Orders order) {
        DetailOrderUseRecordDto detailOrderUseRecordDto = new DetailOrderUseRecordDto();
        Appointment appointment = appointmentMapper.selectById(appointmentId);
        detailOrderUseRecordDto.setAppointmentViewId(appointment.getViewId());
        detailOrderUseRecordDto.setAppointmentStatus(appointment.getStatus());
        detailOrderUseRecordDto.setAppointmentTime(appointment.getAppointmentTime());
        detailOrderUseRecordDto.setDoctorId(appointment.getDoctorId());
        detailOrderUseRecordDto.setDoctorName(appointment.getDoctorName());
        // Second-payment fields, including payFlag, are copied only when an amount exists. The
        // payFlag check in the total calculations therefore only meets records that have an
        // amount.
        if (null != appointment.getSecondPayAmount()) {
            detailOrderUseRecordDto.setSecondPayAmount(appointment.getSecondPayAmount().setScale(2, RoundingMode.HALF_UP));
            detailOrderUseRecordDto.setSecondPayRemark(appointment.getSecondPayRemark());
            detailOrderUseRecordDto.setPayFlag(appointment.getPayFlag());
        }
        getOrderProductInfo(detailOrderUseRecordDtoList, order, productId, productSubitemId, detailOrderUseRecordDto);
    }

    /**
     * 获取订单产品信息
     */
    private DetailOrderProductDto getOrderProductInfo(List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList, Orders order, Long productId, Long productSubitemId, DetailOrderUseRecordDto detailOrderUseRecordDto) {
        // Product and subitem must both exist, since their fields are read without checks. The
        // method works by side effect, appending the given record to the list; callers here ignore
        // the returned DTO.
        Product product = productMapper.queryById(productId);
        ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
        DetailOrderProductDto detailOrderProductDto = new DetailOrderProductDto();

        // A survey is offered exactly when the product has a form service id.
        Boolean hasSurvey = Objects.nonNull(product.getFormServiceId());
        detailOrderProductDto.setHasSurvey(hasSurvey);
        detailOrderProductDto.setFormServiceId(product.getFormServiceId());
        detailOrderProductDto.setProductId(product.getId());
        detailOrderProductDto.setProductName(product.getName());
        detailOrderProductDto.setProductImage(product.getImage());
        detailOrderProductDto.setMaterialName(productSubitem.getMaterialName());
        detailOrderProductDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
        detailOrderProductDto.setProductSubitemPrice(productSubitem.getPrice());
        // Expiry is the order's creation date plus the subitem's useful life in days, computed by
        // DateUtils.plusDay. If parsing fails, the error is logged and the expiry stays an empty
        // string.
        String date = DateUtils.dateToString(order.getCreateTime());
        String plusDay = "";
        try {
            plusDay = DateUtils.plusDay(productSubitem.getUsefulLife(), date);
        } catch (ParseException e) {
            log.error("ParseException", e);
        }
        detailOrderProductDto.setExpireTime(plusDay);
        MaterialItem param = new MaterialItem();
        param.setMaterialPackageId(productSubitem.getMaterialId());
        // Material lines come from the subitem's material package; an empty result gives an empty
        // list rather than null.
        List<MaterialItem> materialItems = materialItemMapper.queryList(param);
        List<DetailOrderProducMaterialDto> materialDtos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(materialItems)) {
            for (MaterialItem materialItem : materialItems) {
                DetailOrderProducMaterialDto detailOrderProducMaterialDto = new DetailOrderProducMaterialDto();
                detailOrderProducMaterialDto.setMaterialName(materialItem.getName());
                detailOrderProducMaterialDto.setMaterialQuantity(materialItem.getQuantity());
                materialDtos.add(detailOrderProducMaterialDto);
            }
        }
        detailOrderProductDto.setDetailOrderProducMaterialDtoList(materialDtos);
        detailOrderUseRecordDto.setDetailOrderProductDto(detailOrderProductDto);
        detailOrderUseRecordDtoList.add(detailOrderUseRecordDto);
        return detailOrderProductDto;
    }

    /**
     * 小程序订单列表
     */
    @Override
    public List<SmallProgramOrderListDto> getListOrderToUser(QueryOrderToUserVo queryOrderToUserVo) {
        List<SmallProgramOrderListDto> smallProgramOrderListDtoList = new ArrayList<>();
        QueryWrapper<Orders> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("user_id", queryOrderToUserVo.getUserId());
        if (Objects.nonNull(queryOrderToUserVo.getOrderStatus())) {
            queryWrapper.eq("status", queryOrderToUserVo.getOrderStatus());
        }
        queryWrapper.orderByDesc("create_time");
        IPage<Orders> page = new Page<>(queryOrderToUserVo.getPageNum(), queryOrderToUserVo.getPageSize());
        IPage<Orders> orderIPage = orderMapper.selectPage(page, queryWrapper);
        List<Orders> records = orderIPage.getRecords();
        for (Orders order : records) {
            SmallProgramOrderListDto smallProgramOrderListDto = new SmallProgramOrderListDto();
            BeanUtils.copyProperties(order, smallProgramOrderListDto);
            List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList = new ArrayList<>();
            setOrderMdt(order, detailOrderUseRecordDtoList);
            smallProgramOrderListDto.setDetailOrderUseRecordDto(detailOrderUseRecordDtoList);
            smallProgramOrderListDtoList.add(smallProgramOrderListDto);
        }
        return smallProgramOrderListDtoList;
    }

    /**
     * Chooses where usage records come from. Orders awaiting payment or cancelled have no real
     * appointments, so records are built from the OrderAppointment times and products. Any other
     * status lists real Appointment rows, with product ids taken per link row for MDT orders or
     * from the order itself otherwise.
     */
    private void setOrderMdt(Orders order, List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList) {
        List<OrderAppointment> orderAppointmentList = orderAppointmentMapper.selectList(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getOrderId, order.getId()));
        if (order.getStatus().equals(OrderStatusEnum.ORDER_STATUS_DZF.getValue()) || order.getStatus().equals(OrderStatusEnum.ORDER_STATUS_YQX.getValue())) {
            if (order.getMdtFlag() == 1) {
                orderAppointmentList.forEach(orderAppointment -> {
                    DetailOrderUseRecordDto orderUseRecordDto = new DetailOrderUseRecordDto();
                    orderUseRecordDto.setAppointmentTime(orderAppointment.getAppointmentTime());
                    Long productId = orderAppointment.getProductId();
                    Long productSubitemId = orderAppointment.getProductSubitemId();
                    getOrderProductInfo(detailOrderUseRecordDtoList, order, productId, productSubitemId, orderUseRecordDto);
                });
            } else {
                DetailOrderUseRecordDto detailOrderUseRecordDto = new DetailOrderUseRecordDto();
                // A single-package order shows only the first link row's time and must have at
                // least one.
                detailOrderUseRecordDto.setAppointmentTime(orderAppointmentList.get(0).getAppointmentTime());
                getOrderProductInfo(detailOrderUseRecordDtoList, order, order.getProductId(), order.getProductSubitemId(), detailOrderUseRecordDto);
            }
        } else {
            if (order.getMdtFlag() == 1) {
                orderAppointmentList.forEach(orderAppointment -> {
                    Long appointmentId = orderAppointment.getAppointmentId();
                    Long productId = orderAppointment.getProductId();
                    Long productSubitemId = orderAppointment.getProductSubitemId();
                    // Each link row must carry an appointment id here, since getAppointmentRecords
                    // loads that Appointment and reads it without a null check.
                    getAppointmentRecords(detailOrderUseRecordDtoList, appointmentId, productId, productSubitemId, order);
                });
            } else {
                List<Appointment> appointmentList = appointmentMapper.selectList(new LambdaUpdateWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));
                // Single-package orders list every Appointment by service_order_id, each paired
                // with the order's one product and subitem.
                appointmentList.forEach(appointment -> getAppointmentRecords(detailOrderUseRecordDtoList, appointment.getId(), order.getProductId(), order.getProductSubitemId(), order));
            }
        }
    }

    /**
     * 小程序获取订单详情
     */
    @Override
    public SmallProgramOrderListDto getOrderToUser(String orderViewId) {
        // Returns null instead of throwing when no order has this view id.
        Orders order = orderMapper.selectOne(new QueryWrapper<Orders>().eq("view_id", orderViewId));
        if (ObjectUtils.isEmpty(order)) {
            return null;
        }
        SmallProgramOrderListDto smallProgramOrderListDto = new SmallProgramOrderListDto();
        BeanUtils.copyProperties(order, smallProgramOrderListDto);
        UserAddress userAddress = userAddressMapper.queryById(order.getUserAddressId());
        // StringUtils.join with no separator concatenates the two parts directly, with a null part
        // treated as empty; for example "East Rd" and "Room 3" give "East RdRoom 3".
        smallProgramOrderListDto.setAddress(StringUtils.join(new String[]{userAddress.getAddress(), userAddress.getCustomAddress()}));
        List<DetailOrderUseRecordDto> detailOrderUseRecordDtoList = new ArrayList<>();
        setOrderMdt(order, detailOrderUseRecordDtoList);
        smallProgramOrderListDto.setDetailOrderUseRecordDto(detailOrderUseRecordDtoList);
        // 计算二次付费总金额
        BigDecimal secondPayTotal = detailOrderUseRecordDtoList.stream()
                .filter(detailOrderUseRecordDto -> null != detailOrderUseRecordDto.getSecondPayAmount() && detailOrderUseRecordDto.getPayFlag() == 1)
                .map(DetailOrderUseRecordDto::getSecondPayAmount)
                .reduce(BigDecimal::add)
                .orElse(null);
        if (null != secondPayTotal) {
            // 二次付费总金额
            smallProgramOrderListDto.setSecondPayTotal(secondPayTotal.setScale(2, RoundingMode.HALF_UP));
            // 订单金额
            BigDecimal finalPrice = order.getPrice().add(secondPayTotal).setScale(2, RoundingMode.HALF_UP);
            smallProgramOrderListDto.setPrice(finalPrice);
        }
        // The cancel-reason lookup must return an object even when there was no cancellation,
        // because its refund reason is read directly.
        CancelReasonDto cancelReasonDto = cancelReasonService.selectOderReason(orderViewId);
        smallProgramOrderListDto.setRefundReason(cancelReasonDto.getRefundReason());
        return smallProgramOrderListDto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> doctorRefundOrder(DoctorRefundOrderVo doctorRefundOrderVo) {
        log.info("管理员退款订单请求参数{}", JSONObject.toJSONString(doctorRefundOrderVo));
        Orders order = orderMapper.selectOne(new QueryWrapper<Orders>().eq("view_id", doctorRefundOrderVo.getOrderViewId()));
        BigDecimal finishSubPriceTotal = getFinishSubPriceTotal(order);
        // 可退款总金额=订单金额-已退款金额-已完成预约单服务套餐总金额
        BigDecimal leftPrice = order.getPrice().subtract(order.getRefundPrice().add(finishSubPriceTotal));
        if (leftPrice.compareTo(doctorRefundOrderVo.getRefundPrice()) < 0) {
            return BaseResponse.error("退款金额不能大于可退款金额");
        }
        // 判断在待审核 待服务的订单
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>().eq("service_order_id", order.getId()));
        List<Appointment> refundAppointments = appointmentList.stream().filter(appointment ->
                appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue()) ||
                        appointment.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue())
        ).collect(Collectors.toList());
        // When no appointment is awaiting review or service, every appointment is already running,
        // finished or cancelled, so refunding is refused.
        if (CollectionUtils.isEmpty(refundAppointments)) {
            return BaseResponse.error("护理服务已开始，请勿操作退款");
        }
        // 发起退款操作
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(doctorRefundOrderVo.getAppCode());
        refundVo.setOrderViewId(doctorRefundOrderVo.getOrderViewId());
        refundVo.setPrice(doctorRefundOrderVo.getRefundPrice());
        // The refund is paid before any row is changed; a false result returns an error and leaves
        // all data untouched.
        Boolean refund = payService.refund(refundVo);
        if (!refund) {
            return BaseResponse.error("订单退款失败");
        }
        // 循环更新预约单数据，统一状态为已取消(退款)
        refundAppointments.forEach(appointment -> {
            appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
            appointment.setStatusDescribe(AppointmentStatusDescribeUserEnum.STATUS_USER_YQX.getDisplay());
        });
        appointmentServiceImpl.updateBatchById(refundAppointments);

        // These counts decide the order status: nothing in service with some completed means
        // completed, nothing in service or completed means refunded, and any appointment in
        // service leaves the status as it was.
        long fwzCount = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue())).count();
        long finishCount = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue())).count();

        // 退款成功之后，修改数据
        if (fwzCount < 1 && finishCount > 0) {
            // Completing the order also books it into the account records and queues the
            // return-visit notice for RabbitUtils.getTargetTime().
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YWC.getValue());
            order.setStatusDescribe(OrderStatusDescribeEnum.STATUS_YWC.getDisplay());
            accountOverviewService.orderFinishToAccountRecord(order);

            // 发送随访结果通知
            RabbitUtils.returnVisitNotify(rabbitTemplate, order.getViewId(), RabbitUtils.getTargetTime());
        }

        if (fwzCount < 1 && finishCount < 1) {
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
            order.setStatusDescribe(OrderStatusDescribeEnum.STATUS_DOCTOR_YTK.getDisplay());
        }
        // The refunded amount accumulates across calls, which keeps the refundable-balance check
        // in the next call correct.
        order.setRefundPrice(order.getRefundPrice().add(doctorRefundOrderVo.getRefundPrice()));
        orderMapper.updateById(order);
        // 更新退款原因记录
        List<CancelReason> reasons = cancelReasonService.list(new LambdaQueryWrapper<CancelReason>().eq(CancelReason::getOrderId, order.getViewId()));
        reasons.forEach(cancelReason -> {
            cancelReason.setRefundReason(doctorRefundOrderVo.getRefundReason());
            cancelReason.setCancelReason(doctorRefundOrderVo.getRefundReason());
            cancelReason.setType(OrderReasonEnum.ADMIN_CANCEL.getValue());
        });
        cancelReasonService.updateBatchById(reasons);
        return BaseResponse.success(USER_REFUND_ORDER_RET);
    }

    private static final String USER_REFUND_ORDER_RET = "订单退款成功";

    @Override
    public BaseResponse<String> userRefundOrder(String orderViewId, String appCode) {
        Orders order = orderMapper.selectOne(new QueryWrapper<Orders>().eq("view_id", orderViewId));
        Integer orderStatus = order.getStatus();
        // 判断订单是否是使用中/已过期
        if (!orderStatus.equals(OrderStatusEnum.ORDER_STATUS_SYZ.getValue()) && !orderStatus.equals(OrderStatusEnum.ORDER_STATUS_YGQ.getValue())) {
            return BaseResponse.error("订单不是使用中/已过期,无法退款");
        }
        List<Appointment> appointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>().eq("service_order_id", order.getId()));
        List<Appointment> refundAppointmentList = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue()) || a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(refundAppointmentList)) {
            return BaseResponse.error("护理服务已开始，请勿操作退款");
        }
        // Cancelled and in-service counts are taken before handleUserOrderRefund changes the
        // refundable appointments to cancelled, so they describe the state before this refund.
        long cancelAppointCount = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();
        long serviceAppointCount = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWZ.getValue())).count();

        // 1、当前订单 部分待审核/待服务 + 0个已取消 ---- 路费不退 当前订单待退款总价 = 待审核+待服务预约单 对应的套项总价
        // 2、当前订单 全部待审核/待服务 ---- 路费要退 当前订单待退款总价（路费+待审核待服务预约单 对应的套项总价）
        // 3、当前订单 部分待审核/待服务 + n个已取消 ---- 路费要退 当前订单待退款总价（路费+待审核待服务预约单 对应的套项总价）

        // 所有预约单都是待审核/待服务单，或已有取消的预约单时退路费
        if (refundAppointmentList.size() == appointmentList.size() || cancelAppointCount > 0) {
            this.handleUserOrderRefund(order, refundAppointmentList, order.getRoadPrice(), serviceAppointCount);
        } else {
            this.handleUserOrderRefund(order, refundAppointmentList, BigDecimal.ZERO, serviceAppointCount);
        }
        // 已完成个数
        long finishAppointCount = appointmentList.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_FWJS.getValue())).count();

        // 退款成功之后，修改数据---已完成 + 0个服务中
        if (serviceAppointCount < 1 && finishAppointCount > 0) {
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YWC.getValue());
            order.setStatusDescribe(OrderStatusEnum.ORDER_STATUS_YWC.getDisplay());
            orderMapper.updateById(order);
            accountOverviewService.orderFinishToAccountRecord(order);

            // 发送随访结果通知
            RabbitUtils.returnVisitNotify(rabbitTemplate, order.getViewId(), RabbitUtils.getTargetTime());

        }
        return BaseResponse.success(USER_REFUND_ORDER_RET);
    }

    /**
     * 用户订单预约退款单处理
     */
    private void handleUserOrderRefund(Orders order, List<Appointment> refundAppointmentList, BigDecimal roadPrice, long serviceAppointCount) {
        BigDecimal totalProductPrice = new BigDecimal("0.00");
        for (Appointment appointment : refundAppointmentList) {
            OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>()
                    .eq(OrderAppointment::getAppointmentId, appointment.getId()));
            Long productSubitemId;
            // The link row is looked up for every appointment but is read only for MDT orders,
            // where it supplies the subitem.
            if (order.getMdtFlag() == 1) {
                productSubitemId = orderAppointment.getProductSubitemId();
            } else {
                productSubitemId = order.getProductSubitemId();
            }
            ProductSubitem productSubitem = productSubitemMapper.queryById(productSubitemId);
            BigDecimal productSubitemPrice = productSubitem.getPrice();
            // 按退款规则计算套餐退款金额
            Object[] objects = getProductRefundPrice(appointment, productSubitemPrice);
            totalProductPrice = totalProductPrice.add((BigDecimal) objects[0]);
            appointment.setStatus(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue());
            appointment.setStatusDescribe(objects[1].toString());
        }
        log.info("订单{}套餐退款总额{}", order.getViewId(), totalProductPrice);
        // Example: two subitems of 100, one refunded at 50% and one in full, plus a road fee of
        // 20, give 170.00. It must not exceed 270 − 0 on a 270 order.
        BigDecimal refundPrice = totalProductPrice.add(roadPrice).setScale(2, RoundingMode.HALF_UP);
        // 退款总价格 > 订单价格-订单已退款价格, 则抛异常,不处理数据
        if (refundPrice.compareTo(order.getPrice().subtract(order.getRefundPrice())) > 0) {
            throw new RuntimeException("退款金额大于可退款金额");
        }
        // 发起退款操作
        RefundVo refundVo = new RefundVo();
        refundVo.setAppCode(order.getAppCode());
        refundVo.setOrderViewId(order.getViewId());
        refundVo.setPrice(refundPrice);
        Boolean refund = payService.refund(refundVo);
        if (!refund) {
            throw new RuntimeException("退款失败");
        }
        log.info("订单{}退款成功，退款总额{}", order.getViewId(), refundPrice);
        // Appointment statuses are saved only after the payment succeeded.
        appointmentServiceImpl.updateBatchById(refundAppointmentList);

        // Status and the accumulated refunded amount are written only when no appointment is in
        // service; otherwise the order row is left unchanged by this method.
        if (serviceAppointCount < 1) {
            order.setStatus(OrderStatusEnum.ORDER_STATUS_YTK.getValue());
            order.setStatusDescribe(OrderReasonEnum.USER_CANCEL.getDisplay());
            order.setRefundPrice(order.getRefundPrice().add(refundPrice));
            orderMapper.updateById(order);
        }

        // 更新退款原因记录
        List<CancelReason> reasons = cancelReasonService.list(new LambdaQueryWrapper<CancelReason>().eq(CancelReason::getOrderId, order.getViewId()));
        reasons.forEach(cancelReason -> {
            cancelReason.setRefundReason(OrderReasonEnum.USER_CANCEL.getDisplay());
            cancelReason.setCancelReason(AppointmentReasonEnum.USER_CANCEL.getDisplay());
            cancelReason.setType(AppointmentReasonEnum.USER_CANCEL.getValue());
        });
        cancelReasonService.updateBatchById(reasons);
    }

    /**
     * Returns {amount, status text}. If the doctor's opinion is not the accepted value, the whole
     * price is refunded. Once accepted, the refund is 50% when communicate is 1 and 80% otherwise;
     * for example 100 gives 50.0 or 80.0, and rounding is left to the caller.
     */
    private Object[] getProductRefundPrice(Appointment appointment, BigDecimal price) {
        Object[] objArr = new Object[2];
        boolean communicate = Integer.valueOf(1).equals(appointment.getCommunicate());
        String statusDisplay;
        // 医生未接单时全额退款
        if (!AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJS.getValue().equals(appointment.getDoctorOpinion())) {
            statusDisplay = "您已自行退款，本次服务将为您全额退款";
        } else {
            // 是否完成协商
            if (communicate) {
                statusDisplay = "您已自行退款，本次服务将按比例为您退款50%";
                price = price.multiply(new BigDecimal("0.5"));
            } else {
                statusDisplay = "您已自行退款，本次服务将按比例为您退款80%";
                price = price.multiply(new BigDecimal("0.8"));
            }
        }
        objArr[0] = price;
        objArr[1] = statusDisplay;
        return objArr;
    }

    @Override
    public String deleteOrder(DeleteOrderVo deleteOrderVo) {
        QueryWrapper<Orders> wrapper = new QueryWrapper<>();
        wrapper.eq("view_id", deleteOrderVo.getOrderViewId());
        int delete = orderMapper.delete(wrapper);
        if (delete != 0) {
            sickDataService.remove(new QueryWrapper<SickData>().eq("order_id", deleteOrderVo.getOrderViewId()));
            return "YES";
        }
        return "NO";
    }

    @Override
    public BaseResponse<String> cancelOrder(String viewId) {
        Orders order = this.getOne(new LambdaQueryWrapper<Orders>().eq(Orders::getViewId, viewId));
        order.setStatus(OrderStatusEnum.ORDER_STATUS_YQX.getValue());
        order.setStatusDescribe(OrderStatusEnum.ORDER_STATUS_YQX.getDisplay());
        this.updateById(order);
        return BaseResponse.success();
    }

    /**
     * fixedDelay starts the next run ten minutes after the previous run ends, so runs never
     * overlap. Each appointment still awaiting review whose time is within 24 hours gets a refund
     * and is cancelled with the admin-timeout reason.
     */
    @Scheduled(fixedDelay = 10 * 60 * 1000)
    @Transactional(rollbackFor = Exception.class)
    public void endDshOrder() {
        log.info("========定时:预约时间前12小时预约单未审核=========");
        // 预约时间前24小时仍未审核的预约单，退款并取消
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Appointment> dshAppointmentList = appointmentMapper.selectList(new QueryWrapper<Appointment>()
                .eq("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DSH.getValue()));
        for (Appointment appointment : dshAppointmentList) {
            try {
                // Keeps the first 16 characters (date, hours and minutes) and sets the seconds to
                // 00. The stored time must therefore be at least 16 characters in the "yyyy-MM-dd
                // HH:mm" layout.
                String appointmentTime = appointment.getAppointmentTime().substring(0, 16) + ":00";
                // 获取当前预约时间前24小时
                String beforeTwentyFourHours = DateUtils.getBeforeTwentyFourHours(appointmentTime);
                // 判断当前时间,是否大于前24小时时间
                if (System.currentTimeMillis() >= sdf.parse(beforeTwentyFourHours).getTime()) {
                    log.info("========定时:到时时间未审核的预约单id:{}", appointment.getId());
                    Orders order = orderMapper.selectById(appointment.getServiceOrderId());
                    BigDecimal refundPrice = null;
                    String statusDisplay = "因暂时没有护士接单，本次服务将为您全额退款";
                    // MDT orders refund one subitem at a time, adding the road fee only for the
                    // last live appointment. For example, 3 appointments with 2 already cancelled
                    // refund 100 + 20; with fewer cancelled they refund 100. Single-package orders
                    // refund the whole order price.
                    if (order.getMdtFlag() == 1) {
                        // 订单下其余预约单均已取消时退套餐子项价格+路费，否则只退套餐子项价格
                        List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));
                        // 已取消的预约单
                        int cancelAppointCount = (int) appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();
                        // 查询预约单关联的套餐子项
                        OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
                        ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());
                        if (org.springframework.util.ObjectUtils.isEmpty(productSubitem)) {
                            throw new BusinessException("套餐子项不存在");
                        }
                        BigDecimal productSubitemPrice = productSubitem.getPrice();
                        BigDecimal roadPrice = order.getRoadPrice();
                        refundPrice = cancelAppointCount == appointments.size() - 1 ?
                                productSubitemPrice.add(roadPrice) : productSubitemPrice;
                    } else {
                        refundPrice = order.getPrice();
                    }
                    // 发起退款操作
                    RefundVo refundVo = new RefundVo();
                    refundVo.setAppCode(order.getAppCode());
                    refundVo.setOrderViewId(order.getViewId());
                    refundVo.setPrice(refundPrice);
                    // Payment happens first; a false result throws, and the catch below logs it,
                    // so that appointment is left for a later run.
                    Boolean refund = payService.refund(refundVo);
                    if (!refund) {
                        throw new RuntimeException("退款失败");
                    }
                    // The cancel reason is recorded before refundAppointment updates the
                    // appointment with the display text and the refunded amount.
                    appointmentServiceImpl.addCancelReason(appointment, order, AppointmentReasonEnum.ADMIN_TIMEOUT.getDisplay(), AppointmentReasonEnum.ADMIN_TIMEOUT.getValue());
                    appointmentServiceImpl.refundAppointment(appointment.getViewId(), statusDisplay, refundPrice, AppointmentReasonEnum.ADMIN_TIMEOUT.getDisplay());
                }
            } catch (Exception e) {
                log.error("定时更新待审核数据状态失败id:{}，错误信息{}", appointment.getId(), e.getMessage());
            }
        }
    }

    /**
     * Same timing and refund rules as endDshOrder, applied to appointments awaiting service that
     * have no doctor, or whose doctor's opinion is in the WQR or YJJ states. These are cancelled
     * with the doctor-timeout reason.
     */
    @Scheduled(fixedDelay = 10 * 60 * 1000)
    @Transactional(rollbackFor = Exception.class)
    public void endDfwNotHaveDoctorOrder() {
        log.info("========定时:预约时间12小时前未服务 医生未接单=========");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 首先获取所有没有分配医生/决定的预约单
        QueryWrapper<Appointment> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("status", AppointmentStatusEnum.APPOINTMENT_STATUS_DFW.getValue());
        // The condition is doctor_id IS NULL OR (doctor_opinion IS NOT NULL AND doctor_opinion IN
        // the two values). An assigned doctor with a null opinion is therefore not selected.
        queryWrapper.and(wrapper -> wrapper
                .isNull("doctor_id")
                .or(orWrapper -> orWrapper
                        .isNotNull("doctor_opinion")
                        .and(andWrapper -> andWrapper
                                .in("doctor_opinion",
                                        AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_WQR.getValue(),
                                        AppointmentDoctorOpinionStatusEnum.DOCTOR_OPINION_STATUS_YJJ.getValue()))));

        List<Appointment> dfwNotHaveDoctorAppointmentList = appointmentMapper.selectList(queryWrapper);
        // 预约时间前24小时仍无医生接单的预约单，退款并取消
        for (Appointment appointment : dfwNotHaveDoctorAppointmentList) {
            // 该应用的预约单不做超时处理
            if (Objects.equals(appointment.getAppCode(), "JJSZYY")) {
                continue;
            }
            try {
                String appointmentTime = appointment.getAppointmentTime().substring(0, 16) + ":00";
                String beforeTwentyFourHours = DateUtils.getBeforeTwentyFourHours(appointmentTime);
                // 判断当前时间,是否大于前24小时时间
                if (System.currentTimeMillis() >= sdf.parse(beforeTwentyFourHours).getTime()) {
                    log.info("定时:预约时间12小时前未服务 医生未接单id:{}", appointment.getId());
                    Orders order = orderMapper.selectById(appointment.getServiceOrderId());

                    // An appointment whose order row is gone is skipped without a refund; continue
                    // moves straight to the next appointment.
                    if (Objects.isNull(order)) {
                        log.info("当前预约单子没有找到相应订单，不做任何处理。订单id:{}", appointment.getServiceOrderId());
                        continue;
                    }

                    BigDecimal refundPrice = null;
                    String statusDisplay = "因暂时没有护士接单，本次服务将为您全额退款";
                    if (order.getMdtFlag() == 1) {
                        // 订单下其余预约单均已取消时退套餐子项价格+路费，否则只退套餐子项价格
                        List<Appointment> appointments = appointmentMapper.selectList(new LambdaQueryWrapper<Appointment>().eq(Appointment::getServiceOrderId, order.getId()));
                        // 已取消的预约单
                        int cancelAppointCount = (int) appointments.stream().filter(a -> a.getStatus().equals(AppointmentStatusEnum.APPOINTMENT_STATUS_YQX.getValue())).count();
                        // 查询预约单关联的套餐子项
                        OrderAppointment orderAppointment = orderAppointmentMapper.selectOne(new LambdaQueryWrapper<OrderAppointment>().eq(OrderAppointment::getAppointmentId, appointment.getId()));
                        ProductSubitem productSubitem = productSubitemMapper.queryById(orderAppointment.getProductSubitemId());
                        if (org.springframework.util.ObjectUtils.isEmpty(productSubitem)) {
                            throw new BusinessException("套餐子项不存在");
                        }
                        BigDecimal productSubitemPrice = productSubitem.getPrice();
                        BigDecimal roadPrice = order.getRoadPrice();
                        // As in the unreviewed job, the road fee is added only when every other
                        // appointment of the order is already cancelled.
                        refundPrice = cancelAppointCount == appointments.size() - 1 ?
                                productSubitemPrice.add(roadPrice) : productSubitemPrice;
                    } else {
                        refundPrice = order.getPrice();
                    }
                    // 发起退款操作
                    RefundVo refundVo = new RefundVo();
                    refundVo.setAppCode(order.getAppCode());
                    refundVo.setOrderViewId(order.getViewId());
                    refundVo.setPrice(refundPrice);
                    // A refused payment throws into the catch below, so the appointment stays
                    // awaiting service and is retried on the next run.
                    Boolean refund = payService.refund(refundVo);
                    if (!refund) {
                        throw new RuntimeException("退款失败");
                    }
                    // Records the doctor-timeout cancel reason, then refundAppointment marks the
                    // appointment refunded with the full-refund text and amount.
                    appointmentServiceImpl.addCancelReason(appointment, order, AppointmentReasonEnum.DOCTOR_TIMEOUT.getDisplay(), AppointmentReasonEnum.DOCTOR_TIMEOUT.getValue());
                    appointmentServiceImpl.refundAppointment(appointment.getViewId(), statusDisplay, refundPrice, AppointmentReasonEnum.DOCTOR_TIMEOUT.getDisplay());
                }
            } catch (Exception e) {
                log.error("定时更新待服务没有医生接单数据状态失败id:{},错误信息:{}", appointment.getId(), e.getMessage());
            }
        }
    }


}
