package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 消息发送统一配置的实体类
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PushConfigurationDetailVO {
    /**
     * 用户端标识clientCode: outPatient(医院),internetHospital(互联网医院)
     */
    private String clientCode;

    /**
     * 设备类型deviceType: sugarPhone(糖护士手机版)，sugarPad(糖护士平板版)，healthPoint(健康点手机版)
     */
    private String deviceType;
    /**
     * 用户类型userType: doctor(医生)，patient(患者)
     */
    private String userType;
    /**
     * clientCode && deviceType && userType为doctor应该排除在此列表中的医生编码
     */
    private String doctorCode;
    /**
     * clientCode && deviceType && userType为patient 应该排除在此列表中的患者编码
     */
    private String patientCode;
    /**
     * clientCode && deviceType && userType 的常规 应该排除在此列表中的签约医生编码
     */
    private String signCode;
}
