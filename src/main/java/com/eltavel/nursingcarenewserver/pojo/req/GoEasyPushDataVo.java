package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.Data;

/**
 * goeasy推送内容
 */
@Data
public class GoEasyPushDataVo {
    /**
     * 接收推送的用户id
     */
    private String userId;
    /**
     * 标题
     */
    private String title;
    /**
     * 推送内容
     */
    private String content;
    /**
     * 预约单id
     */
    private String appointmentId;
}
