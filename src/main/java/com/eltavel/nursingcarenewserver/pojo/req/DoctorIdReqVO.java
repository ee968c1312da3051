/*
 * Identifies a doctor for a request from a given app and channel; Lombok's all-argument
 * constructor takes doctorId, hospitalId, appCode, channelCode in that order.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotEmpty;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DoctorIdReqVO {
    /**
     * NotEmpty rejects null or empty text but lets whitespace-only values through.
     */
    @ApiModelProperty(value = "医生Id",required = true,example = "test-doctor-0001")
    @NotEmpty(message = "医生Id不能为空")
    private String doctorId;

    private String hospitalId;

    @ApiModelProperty(value = "APP编号",required = true,example = "SRCITYYS")
    @NotEmpty(message = "APP编号不能为空")
    private String appCode;

    @ApiModelProperty(value = "渠道编号",required = true,example = "PATIENT_IOS")
    @NotEmpty(message = "渠道编号不能为空")
    private String channelCode;
}
