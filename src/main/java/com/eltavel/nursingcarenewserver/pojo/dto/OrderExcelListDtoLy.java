/*
 * Same order export row shape as the plain list, with three extra order-level columns: the
 * applying department, and the package fee and travel fee shown beside the total amount. EasyPOI
 * lays out the annotated fields by orderNum and merges each needMerge cell down over the rows of
 * the nested appointment collection, whose entries use the same AppointmentExcelListDto type.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
public class OrderExcelListDtoLy implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 订单编号
     */
    @Excel(name = "订单编号", orderNum = "0",needMerge = true,width = 20)
    private String orderSeq;
    /**
     * 下单时间
     */
    @Excel(name = "下单时间", orderNum = "1",needMerge = true,width = 20)
    private String createTimeString;
    private Date createTime;
    /**
     * 医院名称
     */
    @Excel(name = "医院名称", orderNum = "2",needMerge = true,width = 15)
    private String hospitalName;
    /**
     * 预约服务名称
     */
    @Excel(name = "预约服务", orderNum = "3",needMerge = true,width = 15)
    private  String appointmentServerName;
    /**
     * 规格
     */
    @Excel(name = "规格", orderNum = "4",needMerge = true,width = 50)
    private String desc;

    /**
     * 申请科室
     */
    @Excel(name = "申请科室", orderNum = "5",needMerge = true,width = 15)
    private String department;
    /**
     * 患者名称
     */
    @Excel(name = "患者名称", orderNum = "5",needMerge = true)
    private String patientName;
    /**
     * 患者手机号
     */
    @Excel(name = "患者手机号", orderNum = "6",needMerge = true,width = 15)
    private String patientPhone;
    /**
     * 金额(元)
     */
    @Excel(name = "订单金额(元)", orderNum = "7",needMerge = true)
    private String orderMoney;

    /**
     * 套餐服务费
     */
    @Excel(name = "套餐服务费(元)", orderNum = "7",needMerge = true)
    private String packagePrice;

    /**
     * 路费
     */
    @Excel(name = "路费(元)", orderNum = "7",needMerge = true)
    private String roadPrice;

    /**
     * 订单状态
     */
    @Excel(name = "订单状态", orderNum = "8",needMerge = true)
    private String orderStatusName;

    /**
     * This Integer status is not written to the sheet; only orderStatusName appears as a column.
     */
    private Integer orderStatus;
    /**
     * 预约单信息
     */
    @ExcelCollection(name = "预约单信息",orderNum = "9")
    private List<AppointmentExcelListDto> appointmentExcelListDtos;

}
