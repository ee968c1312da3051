/*
 * Builds and checks MD5 signatures for pay-gateway parameters. getKeyAndValue flattens an object
 * into name/value strings. createSign sorts and joins them, appends the merchant key and hashes
 * the result. checkSign recomputes the hash over a received map. Both sides must build the map by
 * the same rules, or the hashes differ.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.DigestUtils;

/**
 * 支付网关签名工具
 * 签名规则：取除 sign 和忽略项以外值非空的参数，按参数名 ASCII 升序排列，拼成 k1=v1&k2=v2，
 * 末尾拼接 &key=商户应用key，整串(UTF-8)做 MD5 并转大写。
 * 参数值：字符串取原值，其他类型(数字、对象等)取其 JSON 文本，如 BigDecimal 0.01 为 "0.01"，空对象为 "{}"。
 */
public class SignUtil {

    private static final String SIGN = "sign";

    /**
     * 取对象(含父类)所有非静态字段的参数名和值，值为 null 的字段不取
     */
    public static Map<String, String> getKeyAndValue(Object obj) {
        Map<String, String> map = new HashMap<>();
        // Walks from the runtime class up to, but not including, Object. Subclasses are visited
        // first, so a subclass field hides a superclass field of the same name.
        for (Class<?> clazz = obj.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(obj);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value != null) {
                    map.put(field.getName(), value instanceof String ? (String) value : JSON.toJSONString(value));
                }
            }
        }
        return map;
    }

    /**
     * 生成签名
     *
     * @param map        参数
     * @param applyKey   商户应用key
     * @param ignoreKeys 不参与签名的参数名
     */
    public static String createSign(Map<String, String> map, String applyKey, String[] ignoreKeys) {
        List<String> ignores = Arrays.asList(ignoreKeys);
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in String order, which is ASCII order for ASCII names. For
        // example, {b=2, a=1, sign=x, c=""} with applyKey k gives "a=1&b=2&key=k", which is then
        // hashed.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (SIGN.equals(entry.getKey()) || ignores.contains(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(applyKey);
        // The 32-character hex MD5 of the UTF-8 bytes, uppercased.
        return DigestUtils.md5DigestAsHex(sb.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    /**
     * 验签：按同一规则重算签名，与参数中的 sign 比较
     */
    public static Boolean checkSign(Map<String, String> map, String applyKey) {
        String sign = map.get(SIGN);
        if (StringUtils.isEmpty(sign)) {
            return false;
        }
        // No keys are ignored here, so every non-empty parameter except sign counts. The
        // comparison is case-sensitive, so a lowercase incoming sign fails.
        return sign.equals(createSign(map, applyKey, new String[]{}));
    }
}
