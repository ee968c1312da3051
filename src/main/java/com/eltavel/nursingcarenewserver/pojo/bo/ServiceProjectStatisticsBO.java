package com.eltavel.nursingcarenewserver.pojo.bo;

import lombok.Data;

/**
 * 服务项目统计
 */
@Data
public class ServiceProjectStatisticsBO {

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目数量
     */
    private int count;
}
