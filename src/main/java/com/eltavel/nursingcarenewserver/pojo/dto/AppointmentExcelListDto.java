/*
 * Holds one appointment row for Excel export through EasyPOI. Only the @Excel fields become
 * columns, placed by orderNum.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
public class AppointmentExcelListDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @Excel(name = "预约时间", orderNum = "0", width = 30)
    private String appointmentTime;

    @Excel(name = "出发时间", orderNum = "1", width = 30)
    private String startTimeString;

    private String startTime;

    @Excel(name = "服务人员", orderNum = "2")
    private String doctorName;

    @Excel(name = "预约状态", orderNum = "3")
    private String appointmentStatus;

    private String doctorDeptName;


}
