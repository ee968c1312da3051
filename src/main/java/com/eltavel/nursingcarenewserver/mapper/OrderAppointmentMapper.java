package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Param;

/**
 * Besides the BaseMapper methods, lists product info for one order ID. It returns an
 * ArrayList, not a List.
 */
public interface OrderAppointmentMapper extends BaseMapper<OrderAppointment> {
    /**
    * @Description: (查询订单预约的产品信息列表)
    * @Param: orderId
    * @return: java.util.ArrayList<com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto>
    */
    ArrayList<ProductListDto> selectProductInfoList(@Param("orderId") Long orderId);
}
