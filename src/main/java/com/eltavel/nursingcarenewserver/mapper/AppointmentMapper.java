/*
 * Handles data access for appointments. Besides BaseMapper CRUD, it declares custom statements
 * whose SQL is mapped outside this interface. These cover insertion, served-date lookups by year
 * and month, status changes by order, patient and manager listings, and second-payment totals.
 * They also cover command-center queries filtered by organization IDs and a time window.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.bo.RefuseAppointOrdersCountBO;
import com.eltavel.nursingcarenewserver.pojo.dto.AppointmentListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Appointment;
import com.eltavel.nursingcarenewserver.pojo.res.CommandCenterOrderRes;
import com.eltavel.nursingcarenewserver.pojo.vo.AppointmentListVo;
import com.github.pagehelper.Page;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.mapstruct.Mapper;

@Mapper
public interface AppointmentMapper extends BaseMapper<Appointment> {
    /**
     * Returns a Long, unlike the inherited BaseMapper insert, which returns an int.
     */
    Long insertAppointment(Appointment appointment);

    List<String> appointmentServerDate(@Param("appCode") String appCode, @Param("collect") List<Long> collect,@Param("appointmentYear")String appointmentYear,@Param("appointmentMonth")String appointmentMonth);

    /**
    * @Description: (按订单ID修改预约状态)
    * @Param: [targetStatus, updateStatus, orderId]
    * @return: int
    */
    int updateStatusByOrderId(@Param(value = "targetStatus") Integer targetStatus, @Param(value = "updateStatus") Integer updateStatus, @Param(value = "orderId") Long orderId);

    /**
    * @Description: (按状态查询患者的预约)
    * @Param: [patientId, status, currentAppointmentViewId, organId]
    * @return: java.util.List<com.eltavel.nursingcarenewserver.pojo.entity.Appointment>
    */
    List<Appointment> selectListByPatientIdStatus(@Param("patientId") Long patientId,@Param("status") Integer status,@Param("currentAppointmentViewId") String currentAppointmentViewId,@Param("organId") Integer organId);

    Page<AppointmentListDto> getManagerAppointmentList(AppointmentListVo appointmentListVo);

    /**
     * @Description: (某个订单所有二次支付总和)
     * @Param: [orderId]
     * @return: java.math.BigDecimal
     */
    BigDecimal getSecondPayTotal(Long orderId);

    /**
     * Organization IDs are passed as strings under the name organIds.
     */
    List<CommandCenterOrderRes> getInServiceOrderList(@Param("organIds") List<String> organIds);

    /**
     * startTime and endTime are strings, not dates, bounding the period whose refused orders are
     * counted per doctor.
     */
    List<RefuseAppointOrdersCountBO> getDoctorRefuseOrderList(@Param("organIds") List<String> organIds,
                                                               @Param("startTime") String startTime,
                                                               @Param("endTime") String endTime);
}
