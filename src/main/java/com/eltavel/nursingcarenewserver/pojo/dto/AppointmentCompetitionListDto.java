/*
 * Carries one appointment entry for a competition list: patient details, address, distance,
 * status, time and the names of the package, material and specification, described for Swagger;
 * Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order, so reordering fields changes its
 * parameter order for every caller.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentCompetitionListDto {

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    @ApiModelProperty(value = "填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母")
    private Integer patientRelation;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "自定义地址")
    private String customAddress;

    @ApiModelProperty(value = "距离")
    private Double distance;

    /**
     * The status codes are boxed Integers, so null is a possible value besides the listed codes.
     */
    @ApiModelProperty(value = "5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    /**
     * Stored as text with no parsing or format check.
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    @ApiModelProperty(value = "预约viewId")
    private String appointmentViewId;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    @ApiModelProperty(value = "规格名称")
    private String specificationValueName;

}
