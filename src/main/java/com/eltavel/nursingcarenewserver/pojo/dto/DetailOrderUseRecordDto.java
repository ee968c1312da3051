/*
 * Describes one appointment record under an order: the doctor, status, time, the nested package
 * details and any second payment with its paid flag.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class DetailOrderUseRecordDto {
    @ApiModelProperty("uuid")
    private String appointmentViewId;

    @ApiModelProperty("医生ID")
    private Long doctorId;

    @ApiModelProperty("医生姓名")
    private String doctorName;

    /**
     * Status is a bare Integer code with the values listed in the annotation, and nothing here
     * checks that it is one of them.
     */
    @ApiModelProperty("5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    @ApiModelProperty("预约时间")
    private String appointmentTime;

    @ApiModelProperty("套餐包、耗材、规格信息")
    private DetailOrderProductDto detailOrderProductDto;

    @ApiModelProperty("二次支付金额")
    private BigDecimal secondPayAmount;

    @ApiModelProperty("二次支付备注")
    private String secondPayRemark;

    @ApiModelProperty("二次支付状态：1 已支付 0 未支付")
    private Integer payFlag;
}
