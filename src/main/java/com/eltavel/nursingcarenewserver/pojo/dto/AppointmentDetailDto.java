/*
 * Carries the full detail of one nursing appointment as a single response object: patient identity
 * and contact data, location, doctor opinion, status and service timeline, nursing records,
 * materials, evaluations, survey and form links, a second payment and media links. Lombok supplies
 * accessors, equals, hashCode, toString and both constructors, so the class holds no logic of its
 * own. Nested DTO lists and objects carry the history, material and comment data.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AppointmentDetailDto {
    @ApiModelProperty(value = "患者名称")
    private String patientName;

    @ApiModelProperty(value = "患者身份证号")
    private String patientIdCard;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    /**
     * Boxed Integer codes like this one can stay null, unlike a primitive that would default to
     * zero.
     */
    @ApiModelProperty(value = "患者性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    /**
     * An integer code from the listed table; for example 3 marks the patient as a child of the
     * card holder.
     */
    @ApiModelProperty(value = "填写患者与就诊卡患者关系0:本人1：其他亲属2：夫妻3：子女4：兄弟姐妹5：朋友6：父母")
    private Integer patientRelation;

    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "自定义地址")
    private String customAddress;

    /**
     * Boxed Double, so an unset distance stays null rather than reading as zero.
     */
    @ApiModelProperty(value = "距离")
    private Double distance;

    @ApiModelProperty(value = "拒绝原因")
    private String doctorOpinionReason;

    @ApiModelProperty(value = "医生意见状态值")
    private Integer doctorOpinionStatus;

    /**
     * Display text shown beside the numeric doctorOpinionStatus.
     */
    @ApiModelProperty(value = "医生意见展示状态值")
    private String doctorOpinionStatusInfoValue;

    /**
     * Codes step by five; for example 15 means in service, and appointmentStatusDescribe carries
     * the matching text.
     */
    @ApiModelProperty(value = "状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    @ApiModelProperty(value = "状态描述")
    private String appointmentStatusDescribe;

    @ApiModelProperty(value = "是否沟通 0：未沟通 1：已沟通")
    private Integer appointmentCommunicate;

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

    @ApiModelProperty(value = "护理小结")
    private String nursingSummaryImg;

    @ApiModelProperty(value = "开始服务时间")
    private String appointmentServerBeginTime;

    @ApiModelProperty(value = "结束服务时间")
    private String appointmentServerEndTime;

    @ApiModelProperty(value = "患者历史护理记录")
    private List<PatientHistoryNursingDto> patientHistoryNursingDtoList;

    /**
     * A 0/1 flag held as Integer, not Boolean.
     */
    @ApiModelProperty(value = "是否存在废物用料记录 0否 1是")
    private Integer isJunk;

    @ApiModelProperty(value = "套餐名称")
    private String productName;

    @ApiModelProperty(value = "耗材名称")
    private String materialName;

    /**
     * A null list and an empty list are distinct states for callers.
     */
    @ApiModelProperty(value = "耗材信息")
    private List<AppointmentDetailMaterialDto> appointmentDetailMaterialList;
    private NursingEvaluationDto nursingEvaluationDto;
    @ApiModelProperty(value = "护士评价")
    private DoctorCommentDto doctorCommentDto;

    @ApiModelProperty(value = "是否有问卷调查")
    private Boolean hasSurvey;

    @ApiModelProperty(value = "表单业务id")
    private Long formServiceId;

    @ApiModelProperty(value = "表单业务名称")
    private String formServiceName;

    @ApiModelProperty(value = "患者id")
    private Long patientId;

    /**
     * BigDecimal keeps the amount exact in decimal; payFlag records whether it has been paid.
     */
    @ApiModelProperty(value = "二次支付金额")
    private BigDecimal secondPayAmount;

    @ApiModelProperty(value = "二次支付备注")
    private String secondPayRemark;

    @ApiModelProperty(value = "二次支付状态：1 已支付 0 未支付")
    private Integer payFlag;

    @ApiModelProperty(value = "视频")
    private String videoLink;

    @ApiModelProperty(value = "录音")
    private String soundLink;

    @ApiModelProperty(value = "编辑次数")
    private Integer editTimes;

    @ApiModelProperty(value = "风险告知书")
    private String riskNotice;

    @ApiModelProperty(value = "护士申请退费原因")
    private String refundReason;
}
