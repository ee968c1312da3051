/*
 * Holds one appointment row for a list response, with patient, hospital, doctor, package and media
 * fields. Lombok generates accessors, equals, hashCode, toString, an empty constructor and an
 * all-fields constructor whose parameters follow field declaration order, so reordering fields
 * changes that constructor's signature.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentListDto {

    @ApiModelProperty("预约单viewId")
    private String appointmentViewId;

    @ApiModelProperty("预约时间")
    private String appointmentTime;

    @ApiModelProperty("患者名")
    private String patientName;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    /**
     * Status codes rise in steps of five from pending review to refunded; as a boxed Integer the
     * field may also be null, and no value is checked here.
     */
    @ApiModelProperty("预约单状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    @ApiModelProperty("接单医生")
    private String doctorName;

    @ApiModelProperty("套餐名称")
    private String productName;

    @ApiModelProperty("耗材名称")
    private String materialName;

    @ApiModelProperty("子规格名称")
    private String specificationValueName;

    @ApiModelProperty("是否多套餐：1 是 0 否'")
    private Integer mdtFlag;

    @ApiModelProperty("科室")
    private String department;

    @ApiModelProperty("护理前拍照留档信息")
    private String archivesBefore;

    @ApiModelProperty("护理后拍照留档信息")
    private String archivesAfter;

    @ApiModelProperty("视频")
    private String videoLink;

    @ApiModelProperty("录音")
    private String soundLink;

}
