package com.eltavel.nursingcarenewserver.pojo.dto;

import lombok.Data;

/**
 * 短信推送响应DTO
 * @Description: 短信推送响应DTO
 */
@Data
public class SmsPushResponse {

    /**
     * 响应码，1为成功
     */
    private String code;

    /**
     * 响应体
     */
    private Body body;

    /**
     * 响应体内容
     */
    @Data
    public static class Body {
        /**
         * 发送时间
         */
        private String sendTime;
    }
}
