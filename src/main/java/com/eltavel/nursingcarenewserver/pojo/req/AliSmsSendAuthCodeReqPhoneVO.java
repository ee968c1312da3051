/*
 * Carries one SMS auth-code send request, with accessors, equals, hashCode and toString generated
 * by Lombok. The no-argument constructor keeps the field defaults. The all-argument constructor
 * takes all nine fields in declaration order and overrides those defaults, so it can leave params
 * null. The NotBlank rules apply only under bean validation and reject null, empty and
 * whitespace-only text.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotBlank;

/**
 * 阿里短信发送 渠道参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliSmsSendAuthCodeReqPhoneVO {

    @ApiModelProperty(value = "【必填】自定义短信模板编码，用于推送中心的对照关系",example = "【必填】模板编码,例：SMS_152213163" )
    @NotBlank(message = "阿里短信模板编码必填")
    private String templateCode;

    @ApiModelProperty(value = "【必填】应用编码由推送中心分配，值：EHOS_BYH",example = "【必填】例：EHOS_BYH" )
    @NotBlank(message = "应用编码必填")
    private String smsAppCode;

    @ApiModelProperty(value = "【选填】厂商类型：默认值ali",example = "【选填】厂商类型,例：ali" )
    private String appSdkType="ali";

    @ApiModelProperty(value = "【必填】模板对应的参数值key-value，Map<String,String>类型")
    private Map<String,String> params =new HashMap<>();

    @ApiModelProperty(value = "【必填】手机号",example = "【必填】手机号")
    @NotBlank(message = "手机号必填")
    private String phone;

    @ApiModelProperty(value = "【必填】短信签名编码",example = "【必填】例：BYH_BY")
    @NotBlank(message = "短信签名编码")
    private String signCode;

    @ApiModelProperty(value = "【选填】有效时间：毫秒 ,默认10分钟,至少60000ms=1分钟",example = "【选填】默认10分钟=600000ms,至少60000ms=1分钟" +
            "    公式=1m*60s*1000ms " )
    private long effTime =10*60*1000l;

    @ApiModelProperty(value = "【选填】节点编码")
    private String appCode;

    @ApiModelProperty(value = "【选填】模板语言")
    private String languageType;
}
