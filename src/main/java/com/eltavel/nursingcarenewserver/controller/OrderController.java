/*
 * Handles orders: Excel export, creation, admin and patient listings and details, refunds and
 * cancellation. Each endpoint gathers headers, query parameters or a validated body and hands them
 * to OrderService. Most wrap the result with the inherited success() helper; the refund and cancel
 * paths return the service's BaseResponse unchanged. The appCode header sets the scope and also
 * decides which row layout the export uses.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDtoLy;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderListPageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramOrderListDto;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorRefundOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.OrderListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryOrderToUserVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveOrderVo;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.OrderService;
import com.eltavel.nursingcarenewserver.utils.ExcelUtils;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 订单 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/v1/order")
@Api(tags = "订单管理API")
public class OrderController extends BaseResponse {

    /**
     * Used only to record failures while writing an export.
     */
    private static final Logger log = LoggerFactory.getLogger(OrderController.class);


    @Autowired
    private OrderService orderService;
    @Resource
    private HospitalConfigService hospitalConfigService;

    /**
     * The produces value sets the legacy Excel content type, and HttpServletResponse is injected
     * so the spreadsheet can be written directly to it.
     */
    @GetMapping(value = "/download/excel",produces = "application/vnd.ms-excel")
    @ApiOperation(value = "导出订单")
    public BaseResponse<String> downloadOrderExcel(@RequestHeader("appCode") String appCode,
                                 @RequestParam(value = "organIds",required = false) String organIds,
                                 @RequestParam(value = "createTimeBegin",required = false) String createTimeBegin,
                                 @RequestParam(value = "createTimeEnd",required = false) String createTimeEnd,
                                 @RequestParam(value = "orderStatus",required = false) Integer orderStatus,
                                 @RequestParam(value = "search",required = false) String search,
                                 HttpServletResponse response
    ) {
            // Query parameters are copied one by one into an OrderListVo, the same filter object
            // the list endpoint uses. Any parameter that was left out stays null.
            OrderListVo orderListVo = new OrderListVo();
            orderListVo.setAppCode(appCode);
            orderListVo.setOrganIds(organIds);
            orderListVo.setCreateTimeBegin(createTimeBegin);
            orderListVo.setCreateTimeEnd(createTimeEnd);
            orderListVo.setOrderStatus(orderStatus);
            orderListVo.setSearch(search);

            // Only the exact appCode LYCITYYS gets OrderExcelListDtoLy rows; every other value
            // falls to the OrderExcelListDto layout. The header is required, so appCode is never
            // null here.
            if ( appCode.equals("LYCITYYS") ){

                List<OrderExcelListDtoLy> lyExportExcelOrderList = orderService.getLyExportExcelOrderList(orderListVo);

                try {
                    // Both branches share the fixed title, sheet name and file name text. An
                    // IOException is logged and swallowed, so the request still ends normally.
                    ExcelUtils.exportExcel(lyExportExcelOrderList, "订    单    数    据    导    出    表    格", "订单数据导出", OrderExcelListDtoLy.class, "订单数据导出表格", response);
                } catch (IOException e) {
                    log.info("下载文件出现报错如下：",e);
                }

            }else {
                List<OrderExcelListDto> orderExcelListDtos = orderService.getExportExcelOrderList(orderListVo);
                try {
                    ExcelUtils.exportExcel(orderExcelListDtos, "订    单    数    据    导    出    表    格", "订单数据导出", OrderExcelListDto.class, "订单数据导出表格", response);
                } catch (IOException e) {
                    log.info("下载文件出现报错如下：",e);
                }
            }
        // The spreadsheet has already been handed to response, so no body object is returned.
        return null;

    }


    @PostMapping("/save/order")
    @ApiOperation(value = "用户新申请订单")
    public BaseResponse<String> saveOrder(@RequestHeader("appCode") String appCode,
                                          @RequestHeader("organId") Integer organId,
                                          @RequestBody @Validated SaveOrderVo saveOrderVo){
        // The appCode from the header overwrites any value sent in the body, so the order is
        // always tied to the caller's application.
        saveOrderVo.setAppCode(appCode);
        String str = orderService.saveOrder(saveOrderVo);
        return success(str);
    }

    @ApiOperation(value = "订单列表")
    @PostMapping("/getList")
    public BaseResponse<OrderListPageDto> getListOrder(@RequestHeader("appCode") String appCode,@RequestBody @Validated OrderListVo orderListVo) {
        // appCode goes to the service separately from the validated body that holds the filters,
        // and the page result is wrapped as success.
        OrderListPageDto result = orderService.getListOrder(appCode, orderListVo);
        return success(result);
    }

    /**
     * 综管端订单详情
     * @param orderViewId
     * @return
     */
    @ApiOperation(value = "综管端订单详情")
    @GetMapping("/detail")
    public BaseResponse<DetailOrderDto> detailOrder(@RequestParam("orderViewId") String orderViewId) {
        // The order is looked up by its public orderViewId, and the DTO is wrapped as success even
        // when the service returns null.
        DetailOrderDto result = orderService.detailOrder(orderViewId);
        return success(result);
    }



    @PostMapping("/get/list/order/to/user")
    @ApiOperation(value = "患者端获取订单列表")
    public BaseResponse<List<SmallProgramOrderListDto>> getListOrderToUser(@RequestHeader("organId") Integer organId,@RequestBody @Validated QueryOrderToUserVo queryOrderToUserVo) {
        // Only the validated body reaches the service, and the list is wrapped as success whether
        // or not it is empty.
        List<SmallProgramOrderListDto> listOrderToUser = orderService.getListOrderToUser(queryOrderToUserVo);
        return success(listOrderToUser);
    }

    @GetMapping("/get/order/to/user")
    @ApiOperation(value = "患者端获取订单详情")
    public BaseResponse<SmallProgramOrderListDto> getOrderToUser(@RequestParam("orderViewId") String orderViewId) {
        SmallProgramOrderListDto orderToUser = orderService.getOrderToUser(orderViewId);
        return success(orderToUser);
    }


    @PostMapping("/doctor/refund/order")
    @ApiOperation(value = "管理员退款订单")
    public BaseResponse<String> doctorRefundOrder(@RequestBody @Validated DoctorRefundOrderVo doctorRefundOrderVo) {
        // Refund outcomes, including failures, come back exactly as the service builds them.
        return orderService.doctorRefundOrder(doctorRefundOrderVo);
    }

    @GetMapping("/user/refund/order")
    @ApiOperation(value = "用户退款订单")
    public BaseResponse<String> userRefundOrder(@RequestParam("orderViewId") String orderViewId,
                                                   @RequestParam("appCode") String appCode) {
        // Here appCode arrives as a query parameter rather than a header, and both parameters are
        // required.
        return orderService.userRefundOrder(orderViewId,appCode);
    }

    @ApiOperation(value = "取消订单")
    @GetMapping("/cancelOrder")
    public BaseResponse<String> cancelOrder(@RequestParam String viewId){
        // viewId is a required query parameter whose name comes from the method parameter.
        return orderService.cancelOrder(viewId);
    }
}
