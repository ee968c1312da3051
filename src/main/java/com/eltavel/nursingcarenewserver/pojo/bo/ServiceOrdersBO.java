package com.eltavel.nursingcarenewserver.pojo.bo;

import lombok.Data;

/**
 * 医生已服务订单
 */
@Data
public class ServiceOrdersBO {

    /**
     * 医生id
     */
    private Long doctorId;

    /**
     * 服务项目名称
     */
    private String projectName;
}
