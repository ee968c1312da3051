package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取通用推送配置请求参数
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UcConfigurationDTO {
    /**
     * 推送类型 例：youmengPush、weChatApplets、sms
     */
    private String type;
    /**
     * APP编号
     */
    private String appCode;
}
