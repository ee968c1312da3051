package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.Data;

import java.util.Map;

/**
 * 友盟安卓推送请求参数
 */
@Data
public class UmPushMsgAndroidReqVO {
    /**
     * 业务编码
     */
    private String busiCode;
    /**
     * 标题
     */
    private String title;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 客户端编码
     */
    private String clientCode;
    /**
     * 设备号
     */
    private String deviceTokens;
    /**
     * 文本
     */
    private String text;
    /**
     * 描述
     */
    private String description;
    /**
     * 通知栏提示文字
     */
    private String ticker;
    /**
     * 业务样式
     */
    private String busiStyle;
    /**
     * 扩展参数
     */
    private Map<String, String> extra;
}
