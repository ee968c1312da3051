package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

/**
 * 护理服务分布请求VO
 * @Description: 护理服务分布请求VO
 */
@Data
@ApiModel(value = "护理服务分布请求VO")
public class NursingServiceDistributionReqVO {

    /**
     * APP编号
     */
    @ApiModelProperty(value = "APP编号", required = true, example = "SRCITYYS")
    @NotEmpty(message = "APP编号不能为空")
    private String appCode;

    /**
     * 医院id列表，为空时统计全部医院
     */
    @ApiModelProperty(value = "医院id列表，为空时统计全部医院")
    private List<String> organIds;

    /**
     * 开始日期 yyyy-MM-dd
     */
    @ApiModelProperty(value = "开始日期 yyyy-MM-dd", required = true, example = "2024-01-01")
    @NotEmpty(message = "开始日期不能为空")
    private String startDate;

    /**
     * 结束日期 yyyy-MM-dd
     */
    @ApiModelProperty(value = "结束日期 yyyy-MM-dd", required = true, example = "2024-01-31")
    @NotEmpty(message = "结束日期不能为空")
    private String endDate;
}
