/*
 * Response describing the doctor who took an appointment: where they are and whether an alarm was
 * raised. It pairs a LocationVO with the AlarmRecord entities themselves rather than a view type.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceDoctorLocationResVO {

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentViewId;

    @ApiModelProperty(value = "接单医生id")
    private String doctorId;

    @ApiModelProperty(value = "接单医生")
    private String doctorName;

    @ApiModelProperty(value = "医生所在位置信息")
    private LocationVO location;

    /**
     * This is a boxed Boolean, so an unset value is null rather than false. Unboxing it then
     * throws a NullPointerException.
     */
    @ApiModelProperty(value = "是否报警 true报警  false未报警")
    private Boolean isAlarm;

    @ApiModelProperty(value = "报警记录")
    private List<AlarmRecord> alarmRecordList;
}
