/*
 * Carries the appointment details returned to a user: the appointment, its order, the assigned
 * doctor and their opinion, the patient, the address and location, the evaluations and a second
 * payment. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and the
 * Swagger annotations supply the field descriptions shown in the API docs.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.eltavel.nursingcarenewserver.pojo.vo.UserEvaluationVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * @ClassName: QueryAppointmentToUserDto
 */
@Data
@ApiModel(value = "用户获取预约详情返回值类")
public class QueryAppointmentToUserDto {
    @ApiModelProperty(value = "主键")
    private Long appointmentId;

    @ApiModelProperty(value = "订单表id")
    private Long serviceOrderId;

    @ApiModelProperty(value = "uuid")
    private String viewId;


    @ApiModelProperty(value = "医生ID")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "医生科室ID(医院科室)")
    private Long doctorDeptId;

    @ApiModelProperty(value = "医生科室名称(医院科室)")
    private String doctorDeptName;

    @ApiModelProperty(value = "拒绝原因")
    private String doctorOpinionReason;

    /**
     * The raw status code is held here, and its display text is kept separately in
     * doctorOpinionStatusInfoValue, so callers must set both for them to agree.
     */
    @ApiModelProperty(value = "医生意见状态值")
    private Integer doctorOpinionStatus;

    @ApiModelProperty(value = "医生意见展示状态值")
    private String doctorOpinionStatusInfoValue;

    @ApiModelProperty(value = "医生职称")
    private String profession;

    @ApiModelProperty(value = "医生头像")
    private String doctorHeadPortrait;

    @ApiModelProperty(value = "5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer status;

    /**
     * Because the field name starts with a capital letter, Lombok still generates
     * getStatusDescribe and setStatusDescribe.
     */
    @ApiModelProperty(value = "状态追加描述")
    private String StatusDescribe;

    /**
     * The times are plain strings, so their format is whatever the code filling this object
     * writes.
     */
    @ApiModelProperty(value = "预约时间")
    private String appointmentTime;

    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;

    @ApiModelProperty(value = "服务结束时间")
    private String serverEndTime;

    @ApiModelProperty(value = "是否沟通 0：未沟通 1：已沟通")
    private Integer communicate;

    @ApiModelProperty(value = "备注")
    private String remark;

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

    @ApiModelProperty(value = "患者身份证")
    private String patientIdCard;

    @ApiModelProperty(value = "就诊卡id")
    private String patientCartNo;

    @ApiModelProperty(value = "自定义地址")
    private String customAddress;

    @ApiModelProperty(value = "地址")
    private String address;

    /**
     * Longitude and latitude use boxed Double, so either can be null when no coordinates are
     * known.
     */
    @ApiModelProperty(value = "经度")
    private Double longitude;

    @ApiModelProperty(value = "纬度")
    private Double latitude;

    /**
     * The two timestamps have no ApiModelProperty, so they appear in the API docs without a
     * description.
     */
    private Date createTime;

    private Date updateTime;

    @ApiModelProperty(value = "评论对象")
    private UserEvaluationVO userEvaluationVO;

    @ApiModelProperty(value = "护士评价")
    private DoctorCommentDto doctorCommentDto;

    /**
     * BigDecimal keeps the amount exact, with no binary floating-point rounding.
     */
    @ApiModelProperty(value = "二次支付金额")
    private BigDecimal secondPayAmount;

    @ApiModelProperty(value = "二次支付备注")
    private String secondPayRemark;


    @ApiModelProperty(value = "二次支付状态：1 已支付 0 未支付")
    private Integer payFlag;
}
