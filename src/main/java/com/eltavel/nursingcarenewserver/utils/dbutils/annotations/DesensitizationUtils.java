/*
 * Masks sensitive strings in place by walking an object graph with reflection. Collections and
 * arrays are iterated, and other objects have their declared instance fields scanned. A String
 * field annotated with DesensitizationFiled is rewritten by desensitizeValue, which chooses
 * real-name masking, truncation, a caller regex or the enum's own regex pair by type. Unannotated
 * fields that are not basic types are descended into recursively, and the same object comes back
 * mutated.
 */
package com.eltavel.nursingcarenewserver.utils.dbutils.annotations;

import com.eltavel.nursingcarenewserver.utils.dbutils.enums.DesensitionType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesensitizationUtils {

    private static final Logger log = LoggerFactory.getLogger(DesensitizationUtils.class);

    /**
     * 对对象进行脱敏处理
     */
    public static Object desensitize(Object obj) {
        if (obj == null) {
            return null;
        }

        // One try covers the whole object, so a failure on one field skips that object's remaining
        // fields. Each recursive call has its own try, so a failing child does not abort its
        // parent.
        try {
            if (obj instanceof Collection) {
                Collection<?> collection = (Collection<?>) obj;
                for (Object item : collection) {
                    desensitize(item);
                }
            } else if (obj.getClass().isArray()) {
                Object[] array = (Object[]) obj;
                for (Object item : array) {
                    desensitize(item);
                }
            } else {
                // 遍历所有字段
                Field[] fields = obj.getClass().getDeclaredFields();
                // getDeclaredFields returns only the fields declared on the runtime class, so
                // fields inherited from a superclass are neither masked nor descended into.
                for (Field field : fields) {
                    // Static fields (enum constants, loggers) belong to no object and are skipped.
                    if ("serialVersionUID".equals(field.getName()) || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }

                    // An annotated field whose type is not String matches neither branch below, so
                    // it is neither masked nor descended into.
                    DesensitizationFiled annotation = field.getAnnotation(DesensitizationFiled.class);
                    if (annotation == null) {
                        field.setAccessible(true);
                        Object fieldValue = field.get(obj);
                        if (fieldValue != null && !isBasicType(field.getType())) {
                            desensitize(fieldValue);
                        }
                    } else if (field.getType() == String.class) {
                        // 只有String类型且标注了@DesensitizationFiled才进行脱敏
                        field.setAccessible(true);
                        String value = (String) field.get(obj);
                        if (value != null && !value.isEmpty()) {
                            String desensitizedValue = desensitizeValue(value,
                                    annotation.type(),
                                    annotation.attach());
                            field.set(obj, desensitizedValue);
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("脱敏处理失败", e);
        }

        // The same instance is returned after the in-place changes, even when masking failed part
        // way through.
        return obj;
    }

    /**
     * 根据脱敏类型处理值
     */
    private static String desensitizeValue(String value, DesensitionType type, String[] attach) {
        if (value == null || value.isEmpty()) {
            return value;
        }

        try {
            // 处理姓名类型
            if (type == DesensitionType.REAL_NAME) {
                return desensitizeRealName(value);
            }

            // The enum's pair is read for every type but used only in the default branch, with [0]
            // as the regex and [1] as the replacement.
            String[] regular = type.getRegular();
            switch (type) {
                case TRUNCATE:
                    if (attach != null && attach.length > 0) {
                        try {
                            int length = Integer.parseInt(attach[0]);
                            // attach[0] is the length to keep. With "5", "abcdefgh" becomes
                            // "abcde..." and "abcde" is unchanged. A non-numeric value is only
                            // logged, and a negative one throws in substring and lands in the
                            // outer catch.
                            return value.length() > length ? value.substring(0, length) + "..." : value;
                        } catch (NumberFormatException e) {
                            log.warn("截取长度参数无效: {}", attach[0]);
                        }
                    }
                    break;
                case CUSTOM:
                    if (attach != null && attach.length >= 2) {
                        // attach[0] is a regex and attach[1] its replacement. Fewer than two
                        // entries, or an invalid pattern caught below, leaves the value unchanged.
                        return value.replaceAll(attach[0], attach[1]);
                    }
                    break;
                default:
                    if (regular != null && regular.length >= 2) {
                        return value.replaceAll(regular[0], regular[1]);
                    }
            }
        } catch (Exception e) {
            log.error("脱敏值处理失败, value: {}, type: {}", value, type, e);
        }

        // Reached when no branch applies or an exception was caught, so the unmasked input is
        // returned.
        return value;
    }

    /**
     * 处理中文姓名脱敏
     */
    private static String desensitizeRealName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }

        // Keeps the first and last characters and puts a star for each character between them.
        // "abcd" becomes "a**d", "ab" becomes "a*", and a single character is returned unchanged.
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

    /**
     * Values of these types are never descended into. Number.isAssignableFrom also covers other
     * Number subclasses such as BigDecimal.
     */
    private static boolean isBasicType(Class<?> clazz) {
        return clazz.isPrimitive() ||
                clazz == String.class ||
                clazz == Integer.class ||
                clazz == Long.class ||
                clazz == Double.class ||
                clazz == Float.class ||
                clazz == Boolean.class ||
                clazz == Byte.class ||
                clazz == Short.class ||
                clazz == Character.class ||
                Number.class.isAssignableFrom(clazz);
    }
}
