/*
 * Request body for editing an appointment a second time. Lombok @Data generates the accessors.
 * Only the identifier is validated, so every other field may arrive null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel("二次编辑")
public class SecondEditingAppointmentVo {

    @ApiModelProperty(value ="预约单唯一标识")
    @NotNull(message = "预约单唯一标识不能为null")
    private String appointmentViewId;

    @ApiModelProperty(value ="护理前拍照留档")
    private String archivesBefore;

    @ApiModelProperty(value ="护理后拍照留档")
    private String archivesAfter;

    @ApiModelProperty(value ="护理小结")
    private String nursingSummary;

    @ApiModelProperty(value ="护理小结图片")
    private String nursingSummaryImg;

    @ApiModelProperty(value ="value = 护理过程记录")
    private String processRecord;
}
