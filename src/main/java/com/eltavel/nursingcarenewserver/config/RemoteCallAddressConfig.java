/*
 * Binds the payment gateway, payment callback and remote service addresses from properties into a
 * Spring bean. The remote.http value goes both into an instance field and, through a setter, into
 * a static field for code without the bean.
 */
package com.eltavel.nursingcarenewserver.config;

import javax.annotation.PostConstruct;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class RemoteCallAddressConfig {
    private static final Logger log = LoggerFactory.getLogger(RemoteCallAddressConfig.class);
    /**
     * 远程调用支付网关
     */
    @Value("${pay.http}")
    private String payHttpAddress;
    /**
     * 远程调用支付网关->配置回调地址
     */
    @Value("${pay.callback}")
    private String payCallbackAddress;

    /**
     * 远程调用服务地址
     */
    @Value("${remote.http}")
    public String httpAddressStatic;

    public static String httpAddress;

    @Value("${remote.http}")
    public void setHttpAddress(String httpAddress) {
        RemoteCallAddressConfig.httpAddress = httpAddress;
    }

    @PostConstruct
    public void init(){
        log.info("容器注入了配置项，如下：httpAddressStatic = {}, httpAddress = {}",httpAddressStatic,httpAddress);
    }

}
