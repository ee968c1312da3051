/*
 * Flat data holder for one appointment row, carrying patient details, location, status codes,
 * timing and the booked package, consumable and specification names; Lombok supplies the accessors
 * and both constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentServerListDto {

    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "患者性别 1：男 2：女")
    private Integer patientSex;
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;
    @ApiModelProperty(value = "填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母")
    private Integer patientRelation;
    @ApiModelProperty(value = "地址")
    private String address;
    @ApiModelProperty(value = "自定义地址")
    private String customAddress;
    @ApiModelProperty(value = "经度")
    private Double longitude;
    @ApiModelProperty(value = "纬度")
    private Double latitude;
    /**
     * Stored next to longitude and latitude but not computed in this class, so it holds whatever
     * the code building the row puts there.
     */
    @ApiModelProperty(value = "距离")
    private Double distance;
    /**
     * The status codes step by five, as the annotation lists them; the field is a boxed Integer,
     * so it stays null until set.
     */
    @ApiModelProperty(value = "5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;
    @ApiModelProperty(value = "是否沟通 0：未沟通 1：已沟通")
    private Integer appointmentCommunicate;
    /**
     * Times are held as plain strings, so this class enforces no format or time zone.
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;
    @ApiModelProperty(value = "预约开始时间")
    private String appointmentStartTime;
    @ApiModelProperty(value = "预约viewId")
    private String appointmentViewId;
    @ApiModelProperty(value = "套餐名称")
    private String productName;
    @ApiModelProperty(value = "耗材名称")
    private String materialName;
    @ApiModelProperty(value = "规格名称")
    private String specificationValueName;

}
