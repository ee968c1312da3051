/*
 * Maps one home-nursing visit under an order, holding its time slot, status, assigned nurse, visit
 * records and a second-payment part. With no @TableName, MyBatis-Plus picks the table from the
 * class name by its default naming rule. The nurse's name, hospital, department and title are
 * stored on the row itself.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 预约单实体类（一次上门护理服务）
 */
@Data
@ApiModel(value = "Appointment", description = "预约单实体类（一次上门护理服务）")
public class Appointment {

    /**
     * Auto-increment key filled back after insert; other tables such as AppointmentJunk,
     * CancelReason, DoctorComment and the anomalous event refer to a visit by viewId instead.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "预约单唯一标识")
    private String viewId;

    /**
     * Points to the order's Long primary key, unlike CancelReason and FlowOrderRelEntity, which
     * name an order by its viewId string.
     */
    @ApiModelProperty(value = "所属订单id（orders表主键）")
    private Long serviceOrderId;

    /**
     * A date and a time window in one string, such as a slot ending in 09:00-10:00; both ends must
     * be parsed before comparing times.
     */
    @ApiModelProperty(value = "预约时间 yyyy-MM-dd HH:mm-HH:mm")
    private String appointmentTime;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Codes step by five; statusDescribe holds matching text and must be written together with
     * status, since nothing here keeps the two in step.
     */
    @ApiModelProperty(value = "状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer status;

    @ApiModelProperty(value = "状态描述")
    private String statusDescribe;

    /**
     * Tracks the nurse's answer apart from status; doctorOpinionReason goes with value 2.
     */
    @ApiModelProperty(value = "护士意见 0：待确认 1：已接受 2：已拒绝")
    private Integer doctorOpinion;

    @ApiModelProperty(value = "护士拒绝原因")
    private String doctorOpinionReason;

    /**
     * Time values here are Strings except createTime and updateTime, so their format depends on
     * whoever writes them.
     */
    @ApiModelProperty(value = "接单时间")
    private String receiveOrderTime;

    @ApiModelProperty(value = "护士id")
    private Long doctorId;

    @ApiModelProperty(value = "护士姓名")
    private String doctorName;

    @ApiModelProperty(value = "护士所在医院id")
    private Long doctorOrganId;

    @ApiModelProperty(value = "护士所在医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "护士科室id")
    private Long doctorDeptId;

    @ApiModelProperty(value = "护士科室名称")
    private String doctorDeptName;

    @ApiModelProperty(value = "护士职称")
    private String profession;

    @ApiModelProperty(value = "护士头像")
    private String doctorHeadPortrait;

    /**
     * organId is Integer and refers to the visit's hospital, while doctorOrganId is Long and
     * refers to the nurse's own.
     */
    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "服务开始时间")
    private String serverBeginTime;

    @ApiModelProperty(value = "服务结束时间")
    private String serverEndTime;

    @ApiModelProperty(value = "服务前留档")
    private String archivesBefore;

    @ApiModelProperty(value = "服务后留档")
    private String archivesAfter;

    @ApiModelProperty(value = "护理小结")
    private String nursingSummary;

    @ApiModelProperty(value = "护理小结图片")
    private String nursingSummaryImg;

    @ApiModelProperty(value = "视频地址")
    private String videoLink;

    @ApiModelProperty(value = "录音地址")
    private String soundLink;

    @ApiModelProperty(value = "风险告知书地址")
    private String riskNotice;

    @ApiModelProperty(value = "护士申请退费原因")
    private String refundReason;

    @ApiModelProperty(value = "护士是否已与患者沟通 1：是 0：否")
    private Integer communicate;

    /**
     * An Integer that starts as null, not zero, unless the insert sets it.
     */
    @ApiModelProperty(value = "二次编辑次数")
    private Integer editTimes;

    /**
     * secondPayAmount, secondPayRemark and payFlag form one group for an extra charge, with
     * payFlag recording whether it was paid.
     */
    @ApiModelProperty(value = "二次支付金额")
    private BigDecimal secondPayAmount;

    @ApiModelProperty(value = "二次支付说明")
    private String secondPayRemark;

    @ApiModelProperty(value = "二次支付是否已支付 1：是 0：否")
    private Integer payFlag;

    @ApiModelProperty(value = "是否已评价 1：是 0：否")
    private Integer commentFlag;

    @ApiModelProperty(value = "是否多套餐订单 1：是 0：否")
    private Integer mdtFlag;

    /**
     * Rows are marked with 1 rather than removed, so reads must exclude deleted rows unless a
     * global logic-delete setting does it.
     */
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
