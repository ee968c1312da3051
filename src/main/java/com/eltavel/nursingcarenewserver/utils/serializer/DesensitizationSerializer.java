/*
 * Jackson serializer that masks String values as they are written to JSON and leaves the Java
 * object untouched. Jackson calls createContextual for each property. When the property carries
 * DesensitizationFiled, a new instance bound to that annotation's type and attach is returned;
 * otherwise this unconfigured instance is reused. serialize writes JSON null for null, and
 * otherwise writes text masked by the same rules as DesensitizationUtils.
 */
package com.eltavel.nursingcarenewserver.utils.serializer;

import com.eltavel.nursingcarenewserver.utils.dbutils.annotations.DesensitizationFiled;
import com.eltavel.nursingcarenewserver.utils.dbutils.enums.DesensitionType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesensitizationSerializer extends JsonSerializer<String> implements ContextualSerializer {

    private static final Logger log = LoggerFactory.getLogger(DesensitizationSerializer.class);

    /**
     * Both stay null on an instance built with no arguments. A null type makes desensitizeValue
     * return strings unchanged.
     */
    private DesensitionType type;
    private String[] attach;

    public DesensitizationSerializer() {
    }

    /**
     * Called only from createContextual, with the values taken from the property's annotation.
     */
    public DesensitizationSerializer(DesensitionType type, String[] attach) {
        this.type = type;
        this.attach = attach;
    }

    @Override
    public void serialize(String value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }

        // 执行脱敏处理
        String desensitizedValue = desensitizeValue(value, type, attach);
        gen.writeString(desensitizedValue);
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property) throws JsonMappingException {
        // With no property, or a property without the annotation, this unconfigured instance is
        // returned, so values pass through unmasked.
        if (property != null) {
            DesensitizationFiled annotation = property.getAnnotation(DesensitizationFiled.class);
            if (annotation != null) {
                // A fresh instance for each annotated property keeps each property's type and
                // attach separate, instead of overwriting the fields of one shared serializer.
                return new DesensitizationSerializer(annotation.type(), annotation.attach());
            }
        }
        return this;
    }

    private String desensitizeValue(String value, DesensitionType type, String[] attach) {
        // The null-type check is what lets the unconfigured instance pass values through.
        // DesensitizationUtils has no such check because it always reads the type from an
        // annotation.
        if (value == null || value.isEmpty() || type == null) {
            return value;
        }

        try {
            // 处理姓名类型
            if (type == DesensitionType.REAL_NAME) {
                return desensitizeRealName(value);
            }

            String[] regular = type.getRegular();
            switch (type) {
                case TRUNCATE:
                    if (attach != null && attach.length > 0) {
                        try {
                            int length = Integer.parseInt(attach[0]);
                            // Truncation keeps attach[0] characters and appends "...", so "5"
                            // turns "abcdefgh" into "abcde...". A non-numeric length is only
                            // logged and the value is left as it is.
                            return value.length() > length ? value.substring(0, length) + "..." : value;
                        } catch (NumberFormatException e) {
                            log.warn("截取长度参数无效: {}", attach[0]);
                        }
                    }
                    break;
                case CUSTOM:
                    if (attach != null && attach.length >= 2) {
                        // attach[0] is the regex and attach[1] the replacement. An invalid pattern
                        // throws and is caught below, which leaves the value unchanged.
                        return value.replaceAll(attach[0], attach[1]);
                    }
                    break;
                default:
                    if (regular != null && regular.length >= 2) {
                        // Other types use the enum's own pattern and replacement pair. A pair with
                        // fewer than two entries leaves the value unmasked.
                        return value.replaceAll(regular[0], regular[1]);
                    }
            }
        } catch (Exception e) {
            log.error("脱敏值处理失败, value: {}, type: {}", value, type, e);
        }

        // Reached when no branch applies or an exception was caught, so the original text is
        // written.
        return value;
    }

    private String desensitizeRealName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }

        // "abcd" becomes "a**d" and "ab" becomes "a*", while a single character stays as it is.
        int length = name.length();
        if (length == 1) {
            return name;
        } else if (length == 2) {
            return name.charAt(0) + "*";
        } else {
            StringBuilder result = new StringBuilder();
            result.append(name.charAt(0));
            for (int i = 1; i < length - 1; i++) {
                result.append("*");
            }
            result.append(name.charAt(length - 1));
            return result.toString();
        }
    }
}
