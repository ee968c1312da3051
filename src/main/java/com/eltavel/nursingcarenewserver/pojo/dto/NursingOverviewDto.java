package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 护理概览响应DTO
 * @Description: 护理概览响应DTO
 */
@Data
@ApiModel(value = "护理概览响应DTO")
public class NursingOverviewDto {
    
    /**
     * 服务患者数
     */
    @ApiModelProperty(value = "服务患者数")
    private Integer totalPatients;
    
    /**
     * 护理订单数
     */
    @ApiModelProperty(value = "护理订单数")
    private Integer totalOrders;
    
    /**
     * 总服务金额（元）
     */
    @ApiModelProperty(value = "总服务金额（元）")
    private BigDecimal totalAmount;
    
    /**
     * 服务完成率（%）
     */
    @ApiModelProperty(value = "服务完成率（%）")
    private BigDecimal completionRate;
}
