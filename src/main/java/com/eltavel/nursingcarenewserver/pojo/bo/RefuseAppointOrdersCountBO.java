package com.eltavel.nursingcarenewserver.pojo.bo;

import lombok.Data;

/**
 * 医生拒单数量
 */
@Data
public class RefuseAppointOrdersCountBO {

    /**
     * 医生id
     */
    private Long doctorId;

    /**
     * 拒单数量
     */
    private Integer refusedCount;
}
