package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 护理服务分布响应DTO
 * @Description: 护理服务分布响应DTO
 */
@Data
@ApiModel(value = "护理服务分布响应DTO")
public class NursingServiceDistributionDto {
    
    /**
     * 服务名称
     */
    @ApiModelProperty(value = "服务名称")
    private String serviceName;
    
    /**
     * 订单数量
     */
    @ApiModelProperty(value = "订单数量")
    private Integer orderCount;
    
    /**
     * 占比百分比
     */
    @ApiModelProperty(value = "占比百分比")
    private BigDecimal percentage;
}
