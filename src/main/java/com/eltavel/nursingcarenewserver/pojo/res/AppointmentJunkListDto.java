/*
 * Builds the items for the waste-and-materials section of an appointment detail by copying each
 * AppointmentJunk entity into a new list item, keeping the input order.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import com.eltavel.nursingcarenewserver.pojo.dto.SelectListJunkDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 预约详情中的废物用料记录，字段同废物用料列表项
 */
public class AppointmentJunkListDto extends SelectListJunkDto {

    /**
     * 将废物用料记录逐条转换为列表项，顺序不变
     */
    public static List<AppointmentJunkListDto> setAppointment(List<AppointmentJunk> appointmentJunkList) {
        // A null input yields an empty mutable list rather than null, so callers can iterate
        // without a check.
        List<AppointmentJunkListDto> list = new ArrayList<>();
        if (appointmentJunkList == null) {
            return list;
        }
        for (AppointmentJunk appointmentJunk : appointmentJunkList) {
            AppointmentJunkListDto appointmentJunkListDto = new AppointmentJunkListDto();
            // Spring copies only properties whose names and types match, and anything missing on
            // either side is left unset.
            BeanUtils.copyProperties(appointmentJunk, appointmentJunkListDto);
            list.add(appointmentJunkListDto);
        }
        return list;
    }
}
