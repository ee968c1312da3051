package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderAppointment;

import java.util.ArrayList;

/**
 * Besides the BaseMapper methods, lists product info for one appointment ID. It returns an
 * ArrayList, not a List.
 */
public interface OrderAppointmentMapper extends BaseMapper<OrderAppointment> {
    /**
    * @Description: (查询预约的产品信息列表)
    * @Param: appointmentId
    * @return: java.util.ArrayList<com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto>
    */
    ArrayList<ProductListDto> selectProductInfoList(Long appointmentId);
}
