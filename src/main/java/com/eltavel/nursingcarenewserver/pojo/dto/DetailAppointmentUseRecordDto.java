/*
 * Carries one appointment use record's details (the doctor, the doctor's opinion, status, service
 * times and nursing results) as a Lombok-generated bean. @Data supplies accessors, equals,
 * hashCode and toString, and the two constructors allow building it empty and filling fields, or
 * all at once.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailAppointmentUseRecordDto {

    @ApiModelProperty("uuid")
    private String useRecordViewId;

    @ApiModelProperty("医生ID")
    private Long useRecordDoctorId;

    @ApiModelProperty("医生姓名")
    private String useRecordDoctorName;

    @ApiModelProperty("拒绝原因")
    private String doctorOpinionReason;

    @ApiModelProperty("医生意见状态值")
    private Integer doctorOpinionStatus;

    /**
     * Nothing in this class derives this display text from doctorOpinionStatus.
     */
    @ApiModelProperty("医生意见展示状态值")
    private String doctorOpinionStatusInfoValue;

    @ApiModelProperty("医生头像")
    private String useRecordDoctorHeadPortrait;

    @ApiModelProperty("医生职称")
    private String useRecordDoctorProfession;

    @ApiModelProperty("医生科室id")
    private Long useRecordDoctorDeptId;

    @ApiModelProperty("医生科室名称")
    private String useRecordDoctorDeptName;

    @ApiModelProperty("医生医院id")
    private Long useRecordDoctorOrganId;

    @ApiModelProperty("医生医院姓名")
    private String useRecordDoctorOrganName;

    /**
     * Integer rather than int, so an unset status stays null instead of 0.
     */
    @ApiModelProperty("5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer useRecordStatus;

    /**
     * These times are plain Strings, so no date format is checked here.
     */
    @ApiModelProperty("预约时间")
    private String useRecordAppointmentTime;

    @ApiModelProperty("开始服务时间")
    private String serverBeginTime;

    @ApiModelProperty("结束服务时间")
    private String serverEndTime;

    @ApiModelProperty("护理小结")
    private String nursingSummary;

    /**
     * The JSON is stored as unparsed text.
     */
    @ApiModelProperty("护理小结图片json")
    private String nursingSummaryImg;

    @ApiModelProperty("护理前拍照留档")
    private String archivesBefore;

    @ApiModelProperty("护理后拍照留档")
    private String archivesAfter;

    @ApiModelProperty("视频")
    private String videoLink;

    @ApiModelProperty("录音")
    private String soundLink;
}
