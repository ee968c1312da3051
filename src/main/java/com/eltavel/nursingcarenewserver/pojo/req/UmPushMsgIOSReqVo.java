package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.Data;

import java.util.Map;

/**
 * 友盟IOS推送请求参数
 */
@Data
public class UmPushMsgIOSReqVo {
    /**
     * 业务编码
     */
    private String busiCode;
    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subTitle;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户类型 1:医生
     */
    private Integer userType;
    /**
     * 客户端编码
     */
    private String clientCode;
    /**
     * 设备号
     */
    private String deviceTokens;
    /**
     * 描述
     */
    private String description;
    /**
     * 内容
     */
    private String body;
    /**
     * 业务样式
     */
    private String busiStyle;
    /**
     * 文本
     */
    private String text;
    /**
     * 自定义内容(json)
     */
    private String custom;
    /**
     * 扩展参数
     */
    private Map<String, String> extra;
}
