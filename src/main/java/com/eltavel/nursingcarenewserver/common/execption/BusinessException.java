/*
 * Unchecked exception that carries a string error code and a description for business failures;
 * GlobalDefaultExceptionHandler copies both values into the response body. Each constructor writes
 * an error log line as the exception is built, so the failure is logged even if a caller later
 * catches it.
 */
package com.eltavel.nursingcarenewserver.common.execption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务异常类
 **/
public class BusinessException extends RuntimeException {
    /**
     * 日志记录
     */
    private static final Logger log = LoggerFactory.getLogger(BusinessException.class);
    /**
     * 错误码
     */
    private String code;
    /**
     * 错误描述
     */
    private String desc;

    public BusinessException(String code, String desc) {

        this.code = code;

        this.desc = desc;

        log.error("Error info : code:" + code + ",message:" + desc);

    }

    public BusinessException(String desc) {

        // Callers that give only a description get code "500"; getMessage() stays null because no
        // message is passed to the superclass.
        this.code = "500";

        this.desc = desc;

        log.error("Error info : code:" + code + ",message:" + desc);

    }

    public String getCode() {

        return code;

    }

    public String getDesc() {

        return desc;

    }

    public void setCode(final String code) {

        this.code = code;

    }

    public void setDesc(final String desc) {

        this.desc = desc;

    }
}
