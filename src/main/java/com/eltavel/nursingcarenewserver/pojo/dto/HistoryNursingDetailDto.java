/*
 * Plain data holder that gathers one nursing appointment's patient details, status, service
 * record, package and consumables into a single object, with Swagger annotations describing each
 * field for the API docs.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Lombok supplies the accessors, equals, hashCode and toString, and the all-args constructor takes
 * fields in declaration order, so reordering or inserting fields shifts the argument positions
 * callers rely on.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class HistoryNursingDetailDto {
    @ApiModelProperty(value = "患者名称")
    private String patientName;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    @ApiModelProperty(value = "患者性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    @ApiModelProperty(value = "填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母")
    private Integer patientRelation;

    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "自定义地址")
    private String customAddress;

    @ApiModelProperty(value = "距离")
    private Double distance;

    /**
     * Status codes step by 5, and the matching text goes in appointmentStatusDescribe; nothing
     * here keeps the two in sync.
     */
    @ApiModelProperty(value = "状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    @ApiModelProperty(value = "状态描述")
    private String appointmentStatusDescribe;

    @ApiModelProperty(value = "是否沟通 0：未沟通 1：已沟通")
    private Integer appointmentCommunicate;

    /**
     * Times are plain strings, so their format is set by whoever fills the object, not checked
     * here.
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    @ApiModelProperty(value = "预约单viewId")
    private String appointmentViewId;

    @ApiModelProperty(value = "备注")
    private String appointmentRemark;

    @ApiModelProperty(value = "护理前拍照留档信息")
    private String appointmentArchivesBefore;

    @ApiModelProperty(value = "护理后拍照留档信息")
    private String appointmentArchivesAfter;

    @ApiModelProperty(value = "护理小结")
    private String appointmentNursingSummary;

    @ApiModelProperty(value = "开始服务时间")
    private String appointmentServerBeginTime;

    @ApiModelProperty(value = "结束服务时间")
    private String appointmentServerEndTime;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    /**
     * No default is assigned, so this list is null unless set.
     */
    @ApiModelProperty(value = "耗材信息")
    private List<AppointmentDetailMaterialDto> appointmentDetailMaterialList;
}
