/*
 * Wraps every method carrying ResponseDesensitization: the method runs first, and when the
 * annotation is enabled its return value is passed through DesensitizationUtils.desensitize and
 * the output replaces it. A failure while masking is logged and rethrown, so the caller gets an
 * exception rather than the unmasked value.
 */
package com.eltavel.nursingcarenewserver.aspect;

import com.eltavel.nursingcarenewserver.utils.dbutils.annotations.DesensitizationUtils;
import com.eltavel.nursingcarenewserver.utils.dbutils.annotations.ResponseDesensitization;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * 响应数据脱敏切面
 */
@Slf4j
@Aspect
@Component
public class ResponseDesensitizationAspect {

    @Around("@annotation(responseDesensitization)")
    public Object around(ProceedingJoinPoint point, ResponseDesensitization responseDesensitization) throws Throwable {
        // The target always runs before the enabled flag is read, so a disabled annotation still
        // executes the method and hands back its value untouched.
        Object result = point.proceed();
        
        if (!responseDesensitization.enabled()) {
            return result;
        }
        
        try {
            log.debug("开始对方法 {} 的返回值进行脱敏处理", point.getSignature().getName());
            result = DesensitizationUtils.desensitize(result);
            log.debug("脱敏处理完成");
        } catch (Exception e) {
            log.error("响应脱敏处理失败", e);
            // 脱敏失败时不返回未脱敏的原数据
            throw e;
        }
        
        return result;
    }
}
