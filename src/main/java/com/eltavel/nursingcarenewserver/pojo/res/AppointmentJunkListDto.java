package com.eltavel.nursingcarenewserver.pojo.res;

import com.eltavel.nursingcarenewserver.pojo.entity.AppointmentJunk;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 预约详情中的废物用料记录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentJunkListDto {

    @ApiModelProperty(value = "uuid主键")
    private String id;

    @ApiModelProperty(value = "预约单ViewId")
    private String appointmentId;

    @ApiModelProperty(value = "处理废物用料时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm",timezone = "GMT+8")
    private Date handleTime;

    @ApiModelProperty(value = "处理废物名称")
    private String handleName;

    @ApiModelProperty(value = "处理废物地址")
    private String handlePosition;

    @ApiModelProperty(value = "处理废物拍照留档")
    private String handleImg;

    @ApiModelProperty(value = "处理废物备注")
    private String remark;

    /**
     * 将废物用料记录逐条转换为列表项，顺序不变
     */
    public static List<AppointmentJunkListDto> setAppointment(List<AppointmentJunk> appointmentJunkList) {
        List<AppointmentJunkListDto> list = new ArrayList<>();
        if (appointmentJunkList == null) {
            return list;
        }
        for (AppointmentJunk appointmentJunk : appointmentJunkList) {
            AppointmentJunkListDto appointmentJunkListDto = new AppointmentJunkListDto();
            BeanUtils.copyProperties(appointmentJunk, appointmentJunkListDto);
            list.add(appointmentJunkListDto);
        }
        return list;
    }
}
