package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户中心医生信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DoctorInfoRespVO {
    /**
     * 医生对应的用户id
     */
    private String userId;
}
