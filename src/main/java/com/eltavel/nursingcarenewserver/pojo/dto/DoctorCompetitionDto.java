package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医生竞价单
 */
@Data
public class DoctorCompetitionDto {

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 患者性别 1：男 2：女
     */
    @ApiModelProperty(value = "患者性别 1：男 2：女")
    private Integer patientSex;

    /**
     * 患者年龄
     */
    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    /**
     * 填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母
     */
    @ApiModelProperty(value = "填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母")
    private Integer patientRelation;

    /**
     * 地址
     */
    @ApiModelProperty(value = "地址")
    private String address;

    /**
     * 自定义地址
     */
    @ApiModelProperty(value = "自定义地址")
    private String customAddress;

    /**
     * 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款
     */
    @ApiModelProperty(value = "5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    /**
     * 预约时间
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    /**
     * 预约viewId
     */
    @ApiModelProperty(value = "预约viewId")
    private String appointmentViewId;

    /**
     * 套餐名称
     */
    @ApiModelProperty(value = "套餐名称")
    private String productName;

    /**
     * 耗材名称
     */
    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    /**
     * 规格名称
     */
    @ApiModelProperty(value = "规格名称")
    private String specificationValueName;

    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    private Double longitude;

    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度")
    private Double latitude;

}
