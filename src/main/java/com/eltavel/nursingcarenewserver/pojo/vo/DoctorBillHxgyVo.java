/*
 * Carries one doctor settlement record. It holds the order and settlement amounts, the settlement
 * type and status codes, and the transaction, department, doctor, hospital and platform-node
 * labels that go with the record.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates accessors, equals, hashCode and toString. No field carries a validation
 * constraint, so any field may be null.
 */
@Data
public class DoctorBillHxgyVo {

    private String objectId;

    /**
     * 机构code
     */
    private String organCode;
    /**
     * 服务编码
     */
    private String servCode;
    /**
     * 订单Id
     */
    private String orderId;
    /**
     * 订单金额
     */
    private BigDecimal orderMoney;
    /**
     * 结算金额
     */
    private BigDecimal billMoney;
    /**
     * 结算方式（0 按流水结算）
     */
    private Integer billType;
    /**
     * 结算状态 （0 未结算 2 已结算）
     */
    private Integer billStatus;
    /**
     * 创建人
     */
    private String creator;

    private String transactionId;

    private String deptName;

    private String doctorName;

    private String  hospitalName;

    @ApiModelProperty("平台节点code")
    private String appCode;
}
