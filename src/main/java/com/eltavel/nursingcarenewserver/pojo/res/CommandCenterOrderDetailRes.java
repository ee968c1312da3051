/*
 * Extends the appointment detail with the doctor's current location and the appointment's alarm
 * records for the command center view, and equality also covers the inherited detail fields.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import com.eltavel.nursingcarenewserver.pojo.dto.DetailAppointmentDto;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 * @Description 指挥中心预约单详情返回参数：预约详情加医生位置和报警记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CommandCenterOrderDetailRes extends DetailAppointmentDto {

    @ApiModelProperty(value = "医生所在位置信息")
    private LocationVO location;

    @ApiModelProperty(value = "报警记录")
    private List<AlarmRecord> alarmRecordList;
}
