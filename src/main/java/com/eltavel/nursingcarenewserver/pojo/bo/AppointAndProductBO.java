package com.eltavel.nursingcarenewserver.pojo.bo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 订单下已完成预约单与其服务项目
 */
@Data
public class AppointAndProductBO {

    /**
     * 预约单id
     */
    private Long appointId;

    /**
     * 服务项目(套餐子项)id
     */
    private Long productSubitemId;

    /**
     * 服务费(应收金额)
     */
    private BigDecimal servicePrice;
}
