/*
 * Query for a doctor's appointment service dates on one platform, which can be narrowed to a
 * year-month and a hospital. Under Bean Validation, doctorId and appCode must be non-blank.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AppointmentServerDateVo {

    @NotBlank(message = "DOCTOR_ID_CANNOT_BE_EMPTY")
    @ApiModelProperty(value = "医生Id")
    private String doctorId;

    @NotBlank(message = "APPCODE_CANNOT_BE_EMPTY")
    @ApiModelProperty(value = "诊疗平台Code")
    private String appCode;

    /**
     * The label gives a year-month pattern, but nothing here checks the format.
     */
    @ApiModelProperty(value = "订单预约日期年月 yyyy-mm")
    private String appointmentYearMonth;

	private Integer organId;
}
