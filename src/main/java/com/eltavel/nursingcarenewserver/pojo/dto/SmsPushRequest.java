package com.eltavel.nursingcarenewserver.pojo.dto;

import lombok.Data;

/**
 * 短信推送请求DTO
 * @Description: 短信推送请求DTO
 */
@Data
public class SmsPushRequest {
    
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
         * 接收用户
         */
        private String receiveUser;
        
        /**
         * 系统编码
         */
        private String sysCode;
    }
}
