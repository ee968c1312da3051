/*
 * Forwards invoice issue and reversal requests as JSON posts to two URLs held as fields on
 * ComponentConstant, and returns the raw response body. Neither method parses the reply or throws.
 * Both return null when the post fails, so the caller must null-check the result and interpret the
 * body itself.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.vo.InvoiceVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RedInvoiceVo;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InvoiceUtils {

    private static final Logger log = LoggerFactory.getLogger(InvoiceUtils.class);


    @Resource
    private HttpUtils httpUtils;

    /**
     * 系统配置类
     */
    @Resource
    private ComponentConstant componentConstant;


    /**
     * 发送调用开发票接口，返回结果
     */
    public String createInvoice(InvoiceVo invoiceVo) {
        log.info("进入开发票方法，参数invoiceVo=【{}】", invoiceVo);
        try {
            // The request body is the fastjson serialization of invoiceVo, while the log line
            // above uses its toString, so the two can differ.
            String json = httpUtils.jsonPost(componentConstant.CREATE_INOVICE_HTTP, JSON.toJSONString(invoiceVo));
            log.info("发送开发票请求，返回结果{}", json);
            return json;
        } catch (Exception e) {
            // Only the message is logged, without the stack trace.
            log.error("开发票失败,错误信息{}", e.getMessage());
            return null;
        }
    }


    public String writeOffInvoice(RedInvoiceVo redInvoiceVo) {
        log.info("进入冲红发票方法，参数redInvoiceVo=【{}】", redInvoiceVo);
        try {
            // Same flow as createInvoice, with the reversal URL and payload.
            String json = httpUtils.jsonPost(componentConstant.WRITE_OFF_INVOICE_HTTP, JSON.toJSONString(redInvoiceVo));
            log.info("发送冲红发票请求，返回结果{}", json);
            return json;
        } catch (Exception e) {
            log.error("冲红发票失败,错误信息{}", e.getMessage());
            return null;
        }
    }
}
