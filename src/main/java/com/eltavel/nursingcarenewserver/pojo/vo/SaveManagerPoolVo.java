/*
 * Request body for adding a manager linked to one hospital and app code. Every field is required.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SaveManagerPoolVo {

    @ApiModelProperty("管理员名称")
    @NotBlank(message = "管理员名称必填")
    private String managerName;

    /**
     * Only blankness is checked here, so the phone number's format is not validated by this class.
     */
    @ApiModelProperty("管理员电话")
    @NotBlank(message = "管理员电话必填")
    private String phone;

    @ApiModelProperty("医院id")
    @NotNull(message = "医院id必填")
    private Integer organId;

    @ApiModelProperty("医院名")
    @NotBlank(message = "医院名必填")
    private String organName;

    @NotBlank(message = "appCode必填")
    private String appCode;
}
