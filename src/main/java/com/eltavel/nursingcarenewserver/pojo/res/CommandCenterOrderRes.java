/*
 * Response body for one appointment in the command centre: its view id, alarm flag, organ and
 * doctor, service start time, the doctor's location and the alarm records. Lombok generates
 * accessors, equals/hashCode/toString, a no-args constructor and an all-args constructor whose
 * parameters follow field declaration order.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.pojo.vo.LocationVO;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 *
 * @Description 指挥中心预约单详情返回参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommandCenterOrderRes {

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentViewId;

    /**
     * Boxed Boolean, so it can be null as well as true or false; Lombok names its accessors
     * getIsAlarm and setIsAlarm.
     */
    @ApiModelProperty(value = "是否报警 true报警  false未报警")
    private Boolean isAlarm;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "接单医生id")
    private String doctorId;

    @ApiModelProperty(value = "接单医生")
    private String doctorName;

    /**
     * Kept as a String, so its format is whatever the filling code writes.
     */
    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;

    @ApiModelProperty(value = "医生所在位置信息")
    private LocationVO location;

    @ApiModelProperty(value = "报警记录")
    private List<AlarmRecord> alarmRecordList;
}
