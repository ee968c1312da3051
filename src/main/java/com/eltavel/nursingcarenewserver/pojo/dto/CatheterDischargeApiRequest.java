package com.eltavel.nursingcarenewserver.pojo.dto;

import lombok.Data;

/**
 * 导管脱管信息请求DTO
 * @Description: 导管脱管信息请求DTO
 */
@Data
public class CatheterDischargeApiRequest {

    /**
     * 请求体
     */
    private Body body;

    /**
     * 渠道
     */
    private String channel;

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 事务ID
     */
    private String transactionId;

    /**
     * 请求体内容
     */
    @Data
    public static class Body {
        /**
         * 开始时间 yyyy-MM-dd HH:mm:ss
         */
        private String startTime;

        /**
         * 结束时间 yyyy-MM-dd HH:mm:ss
         */
        private String endTime;

        /**
         * 身份证号，为空时获取所有数据
         */
        private String idCard;
    }
}
