package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 护理趋势响应DTO
 * @Description: 护理趋势响应DTO
 */
@Data
@ApiModel(value = "护理趋势响应DTO")
public class NursingTrendDto {
    
    /**
     * X轴数据
     */
    @ApiModelProperty(value = "X轴数据")
    private List<String> xAxisData;
    
    /**
     * 订单数量数据
     */
    @ApiModelProperty(value = "订单数量数据")
    private List<Integer> orderCountData;
    
    /**
     * 服务金额数据
     */
    @ApiModelProperty(value = "服务金额数据")
    private List<BigDecimal> amountData;
}
