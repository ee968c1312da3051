/*
 * Handles data access for orders. Besides BaseMapper CRUD, it declares custom statements whose SQL
 * is mapped outside this interface. These cover insertion, lookups by view ID or primary key,
 * export and invoice listings, product counts per order, and per-organization statistics over a
 * time window. Ordinary and MDT orders have separate list and invoice queries with matching
 * signatures.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.bo.AppointAndProductBO;
import com.eltavel.nursingcarenewserver.pojo.bo.ServiceOrdersBO;
import com.eltavel.nursingcarenewserver.pojo.bo.ServiceProjectStatisticsBO;
import com.eltavel.nursingcarenewserver.pojo.dto.InvoiceDto;
import com.eltavel.nursingcarenewserver.pojo.dto.OrderExcelListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.qo.OrderQO;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.mapstruct.Mapper;

@Mapper
public interface OrderMapper extends BaseMapper<Orders> {
    /**
    * @Description: (插入orders)
    * @Param: orders
    * @return: java.lang.Long (主键id)
    */
    Long insertOrder(Orders orders);

    /**
     * Returns one order, so the mapped query needs view IDs to be unique; more than one matching
     * row makes MyBatis throw.
     */
    Orders queryByViewId(String viewId);

    /**
     * Looks up by primary key through the mapped statement rather than the inherited selectById.
     */
    Orders queryById(Long id);

    /**
     * Takes an OrderQO filter and returns OrderExcelListDto rows.
     */
    List<OrderExcelListDto> getOrderListByQo(OrderQO orderQO);

    /**
     * Takes the same OrderQO filter and row type as getOrderListByQo, for MDT orders.
     */
    List<OrderExcelListDto> getMdtOrderListByQo(OrderQO orderQO);

    /**
     * Takes an Orders entity as its filter, whatever the parameter name says, and returns an
     * Integer.
     */
    Integer subTotalNum(Orders orderQO);

    /**
    * @Description: (获取具体的产品数量列表)
    * @Param: orderId
    * @return: java.util.ArrayList<com.eltavel.nursingcarenewserver.pojo.dto.ProductListDto>
    */
    ArrayList<ProductListDto> selectProductInfo(Long orderId);

    /**
     * Takes no arguments, so it covers every finished order the mapped SQL selects.
     */
    List<InvoiceDto> selectFinishOrderInvoiceInfo();

    /**
     * Matches selectFinishOrderInvoiceInfo, for MDT orders.
     */
    List<InvoiceDto> selectMdtFinishOrderInvoiceInfo();

    /**
     * Takes no filter arguments.
     */
    List<Orders> findUnRedOrder();

    /**
     * @Description: (根据预约viewId获得订单viewId)
     * @Param: appointViewId
     * @return: java.lang.String
     */
    String getViewIdByAppointViewId(String appointViewId);

    /**
     * Organization IDs are strings under the name organIds; startTime and endTime are strings
     * bounding the period.
     */
    List<ServiceProjectStatisticsBO> getServiceProjectStatistics(@Param("organIds") List<String> organIds,
                                                                        @Param("startTime") String startTime,
                                                                        @Param("endTime") String endTime);

    /**
     * Uses the same organIds and string time bounds as getServiceProjectStatistics.
     */
    List<ServiceOrdersBO> queryServiceOrders(@Param("organIds") List<String> organIds,
                                             @Param("startTime") String startTime,
                                             @Param("endTime") String endTime);

    List<AppointAndProductBO> queryAppointAndProduct(Long id);
}
