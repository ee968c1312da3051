package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDtoLy;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderListPageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramOrderListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorRefundOrderVo;
import com.eltavel.nursingcarenewserver.pojo.vo.OrderListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryOrderToUserVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveOrderVo;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * 描述： OrderService
 */
public interface OrderService extends IService<Orders> {

    /**
     * 提交订单
     * @param saveOrderVo
     * @return
     */
    String saveOrder(SaveOrderVo saveOrderVo);

    /**
     * 订单列表（运管端）
     * @param appCode
     * @param orderListVo
     * @return
     */
    OrderListPageDto getListOrder(String appCode, OrderListVo orderListVo);

    /**
     * 订单详情（运管端）
     * @param orderId
     * @return
     */
    DetailOrderDto detailOrder(String orderId);

    /**
     * 用户订单列表（用户端）
     * @param queryOrderToUserVo
     * @return
     */
    List<SmallProgramOrderListDto> getListOrderToUser(QueryOrderToUserVo queryOrderToUserVo);

    /**
     * 用户订单详情
     * @param orderId
     * @return
     */
    SmallProgramOrderListDto getOrderToUser(String orderId);

    /**
     * 医生退款
     * @param doctorRefundOrderVo
     * @return
     */
    BaseResponse<String> doctorRefundOrder(DoctorRefundOrderVo doctorRefundOrderVo);

    /**
     * 用户退款订单
     *
     * @param orderViewId
     * @param appCode
     * @return
     */
    BaseResponse<String> userRefundOrder(String orderViewId, String appCode);

    /**
     * 删除订单
     * @param deleteOrderVo
     * @return
     */
    String deleteOrder(DeleteOrderVo deleteOrderVo);

    /**
     * 导出护理订单表格
     * @param orderListVo
     * @return
     */
    List<OrderExcelListDto> getExportExcelOrderList(OrderListVo orderListVo);

    /**
     * 导出护理订单表格（LYCITYYS）
     * @param orderListVo
     * @return
     */
    List<OrderExcelListDtoLy> getLyExportExcelOrderList(OrderListVo orderListVo);

    /**
     * 取消订单
     * @param viewId
     * @return
     */
    BaseResponse<String> cancelOrder(String viewId);



}
