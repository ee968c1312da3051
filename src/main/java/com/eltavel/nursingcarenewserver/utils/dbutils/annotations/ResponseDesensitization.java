/*
 * Method-level annotation kept at runtime so that reflection can read it; its enabled flag
 * defaults to true.
 */
package com.eltavel.nursingcarenewserver.utils.dbutils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseDesensitization {
    boolean enabled() default true;
}
