package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户最后一次登录设备信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserLastLoginDeviceRespVo {
    /**
     * 设备类型 IOS/Android
     */
    private String deviceType;
    /**
     * 设备号
     */
    private String deviceNumber;
}
