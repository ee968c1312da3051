/*
 * Bundles what sending one mini-program subscribe message needs: the recipient, template, landing
 * page, template data and the parameters for fetching a token.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

/**
 * 小程序订阅消息推送请求参数
 */
@Data
public class PushSubscribeMessageReqVO {
    @ApiModelProperty(value = "接收者openId")
    private String openId;

    @ApiModelProperty(value = "订阅消息模板编码")
    private String templateCode;

    @ApiModelProperty(value = "点击消息跳转的小程序页面")
    private String page;

    /**
     * There is one outer entry per template field, and each inner map holds a value key with that
     * field's content.
     */
    @ApiModelProperty(value = "模板内容，格式：{\"key\":{\"value\":...}}")
    private Map<String, Map<String, Object>> data;

    @ApiModelProperty(value = "获取token参数")
    private GetTokenReqVO getTokenReqVO;

    @ApiModelProperty(value = "客户端编码")
    private String clientCode;
}
