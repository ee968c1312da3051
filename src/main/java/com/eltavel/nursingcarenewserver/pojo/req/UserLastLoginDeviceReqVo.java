package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取用户最后一次登录设备请求参数
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserLastLoginDeviceReqVo {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户类型 1:医生
     */
    private Short userType;
}
