/*
 * Carries the full detail of one appointment order to API clients: status, service counts, patient
 * data, timing, hospital location, price and refund reason. Lombok generates the accessors,
 * equals, hashCode, toString and both constructors, and the Swagger annotations only feed the API
 * docs.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The all-args constructor takes parameters in field order, so reordering or inserting fields
 * changes every positional call.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentOrderDto {

    @ApiModelProperty(value = "uuid")
    private String orderViewId;
    @ApiModelProperty(value = "10：待服务 20：服务中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;
    @ApiModelProperty(value = "患者id")
    private Long patientId;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;
    @ApiModelProperty(value = "性别 1：男 2：女")
    private Integer patientSex;
    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;
    @ApiModelProperty(value = "总次数")
    private Integer serverTotalNum;
    @ApiModelProperty(value = "剩余次数")
    private Integer serverResidueNum;
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    /**
     * Unlike createTime, which is a Date, these three times are plain Strings, so their format is
     * whatever the producer writes.
     */
    @ApiModelProperty(value = "接单时间")
    private String receiveOrderTime;
    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;
    @ApiModelProperty(value = "服务结束时间")
    private String serverEndTime;
    @ApiModelProperty(value = "备注")
    private String appointmentRemark;
    /**
     * Has no Swagger description, so it shows undocumented in generated docs.
     */
    private Integer organId;
    @ApiModelProperty(value = "表单业务id")
    private Long formServiceId;
    @ApiModelProperty(value = "表单业务名称")
    private String formServiceName;
    @ApiModelProperty(value = "科室")
    private String department;
    /**
     * Primitive doubles read 0.0 when never set, whereas the wrapper fields stay null.
     */
    @ApiModelProperty(value = "医院经度")
    private double longitude;
    @ApiModelProperty(value = "医院纬度")
    private double latitude;
    @ApiModelProperty(value = "风险告知书")
    private String riskNotice;
    @ApiModelProperty(value = "订单总价格")
    private BigDecimal price;
    @ApiModelProperty(value = "护士申请退费原因")
    private String refundReason;

}
