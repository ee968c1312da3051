/*
 * A thin layer over the shared RedisTemplate for values, lists, expiry and a set-if-absent lock.
 * Each method issues a single Redis command, and tryLock and unlock act on the same key as a pair.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 缓存工具。Works over Spring Boot's RedisTemplate&lt;Object, Object&gt; (JDK serialisation), so
 * cached values must be Serializable.
 */
@Component
public class RedisUtil {

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    /**
     * 缓存对象
     */
    public <T> void setCacheObject(String key, T value) {
        redisTemplate.opsForValue().set(key, value);
    }

    /**
     * 获取缓存对象，不存在为 null
     */
    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the result
        // is used.
        return (T) redisTemplate.opsForValue().get(key);
    }

    /**
     * 设置有效时间
     */
    public boolean expire(String key, long timeout, TimeUnit unit) {
        // Boolean.TRUE.equals turns a null reply into false, and a key that does not exist also
        // gives false.
        return Boolean.TRUE.equals(redisTemplate.expire(key, timeout, unit));
    }

    /**
     * 删除缓存，返回是否删除了键
     */
    public boolean deleteObject(String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }

    /**
     * 缓存列表(追加到列表尾)
     */
    public <T> void setCacheList(String key, List<T> dataList) {
        // Appends to whatever list is already stored, so replacing a list needs deleteObject
        // first.
        redisTemplate.opsForList().rightPushAll(key, dataList.toArray());
    }

    /**
     * 获取缓存列表，不存在为空列表
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getCacheList(String key) {
        return (List<T>) redisTemplate.opsForList().range(key, 0, -1);
    }

    /**
     * 加锁：键不存在时写入并设置过期秒数，返回是否加锁成功
     */
    public Boolean tryLock(String key, String value, Long expireSeconds) {
        // A single atomic SET NX with expiry, so a lock whose holder never unlocks frees itself
        // after expireSeconds. The template's Boolean is returned as is and may be null.
        return redisTemplate.opsForValue().setIfAbsent(key, value, expireSeconds, TimeUnit.SECONDS);
    }

    /**
     * 解锁
     */
    public void unlock(String key) {
        redisTemplate.delete(key);
    }
}
