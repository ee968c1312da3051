package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用推送配置详情
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UcConfigurationVO {
    /**
     * 配置内容(json)
     */
    private String clientCode;
}
