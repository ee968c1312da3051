/*
 * Carries one order as it is listed to the mini program client: its identity, status, creation
 * time, patient and address details, service package records and money amounts. Lombok generates
 * the accessors, and the Jackson and Swagger annotations shape the JSON output and the API docs.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class SmallProgramOrderListDto {

    @ApiModelProperty("订单id")
    private Long id;
    @ApiModelProperty("机构id")
    private Integer organId;
    @ApiModelProperty("机构名称")
    private String organName;
    @ApiModelProperty("订单编号")
    private String  viewId;

    @ApiModelProperty("订单状态:5: 待审核 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer status;

    /**
     * Jackson writes this date as text in the given pattern, rendered in the GMT+8 zone rather
     * than the server's default zone.
     */
    @ApiModelProperty("下单时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date createTime;

    /**
     * Holds the service package entries as a list even though the field name is singular, and it
     * stays null unless set.
     */
    @ApiModelProperty("服务包信息")
    private List<DetailOrderUseRecordDto> detailOrderUseRecordDto;

    @ApiModelProperty("付款金额")
    private BigDecimal price;

    @ApiModelProperty("路费")
    private BigDecimal roadPrice;

    @ApiModelProperty("就医凭证")
    private String medicalCertificate;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("年龄")
    private Integer patientAge;

    @ApiModelProperty("性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty("预约地址")
    private String address;

    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty("退款原因")
    private String refundReason;

    @ApiModelProperty("科室")
    private String department;

    @ApiModelProperty("补缴总额")
    private BigDecimal secondPayTotal;

}
