/*
 * Marks fields with a DesensitionType and optional string arguments, kept at runtime so reflection
 * can read them.
 */
package com.eltavel.nursingcarenewserver.utils.dbutils.annotations;

import com.eltavel.nursingcarenewserver.utils.dbutils.enums.DesensitionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DesensitizationFiled {

    DesensitionType type();

    /**
     * When unset, this holds one empty string, so its length is one.
     */
    String [] attach() default {""};


}
