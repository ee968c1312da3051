/*
 * Carries the fields for saving a review of a doctor on an order. The @NotEmpty checks reject null
 * or empty strings, but only when the object is validated, for example as a @Valid request
 * parameter.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.NotEmpty;

/**
 *保存评价参数
 */
@ApiModel(value = "保存评价参数")
@Getter
@Setter
public class AddCommentVO {

    /**
     * Marked required only in the API docs: no constraint rejects a missing appCode, and the same
     * holds for organId.
     */
    @ApiModelProperty(value = "appCode",required = true)
    private String appCode;

    @ApiModelProperty(value = "医院id",required = true)
    private String organId;

    @ApiModelProperty(value = "医生id",required = true)
    @NotEmpty(message = "医生id不能为空")
    private String doctorId;

    @ApiModelProperty(value = "医生姓名",required = true)
    @NotEmpty(message = "医生姓名不能为空")
    private String doctorName;

    @ApiModelProperty(value = "患者id",required = true)
    @NotEmpty(message = "患者id不能为空")
    private String paitientId;

    @ApiModelProperty(value = "患者姓名",required = true)
    @NotEmpty(message = "患者姓名不能为空")
    private String patientName;

    @ApiModelProperty(value = "订单id",required = true)
    @NotEmpty(message = "订单id不能为空")
    private String viewId;

    @ApiModelProperty(value = "医生评价")
    private String doctorComment;

    /**
     * A Byte star rating. The type bounds it to -128..127, but nothing here limits it to a star
     * range or requires it at all.
     */
    @ApiModelProperty(value = "医生评价星级")
    private Byte doctorScore;

    @ApiModelProperty(value = "评价标签拼接，用逗号隔开")
    private String tagsName;

    @ApiModelProperty(value = "患者电话")
    private String remark;

}
