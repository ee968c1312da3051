package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailOrderDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderListPageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryOrderToUserDto;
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
     * @param orderListVo
     * @return
     */
    OrderListPageDto getListOrder(OrderListVo orderListVo);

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
    List<QueryOrderToUserDto> getListOrderToUser(QueryOrderToUserVo queryOrderToUserVo);

    /**
     * 用户订单详情
     * @param orderId
     * @return
     */
    QueryOrderToUserDto getOrderToUser(String orderId);

    /**
     * 医生退款
     * @param doctorRefundOrderVo
     * @return
     */
    BaseResponse<String> doctorRefundOrder(DoctorRefundOrderVo doctorRefundOrderVo);

    /**
     * 取消订单
     *
     * @param orderId
     * @param remark
     * @return
     */
    String userRefundOrder(String orderId, String remark);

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



}
