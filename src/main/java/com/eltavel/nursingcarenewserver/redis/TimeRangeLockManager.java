/*
 * Provides two kinds of Redis lock. Per-time-range locks build their key from the range and
 * remember their value per thread, while global locks take both key and value from the caller.
 * Both kinds acquire with SET-if-absent plus an expiry and release with a Lua compare-and-delete,
 * so a key is removed only when the caller presents the exact value it was set with. Range-lock
 * values live in a static ThreadLocal map from lock key to value, so releaseTimeRangeLock must run
 * on the acquiring thread. cleanupCurrentThreadLocal and removeCurrentThreadLocal discard leftover
 * entries.
 */
package com.eltavel.nursingcarenewserver.redis;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.ReturnType;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 时间段级别Redis分布式锁管理器
 * 基于Redis实现时间段级别的分布式锁机制
 **/
@Component
public class TimeRangeLockManager {
    
    private static final Logger log = LoggerFactory.getLogger(TimeRangeLockManager.class);
    
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    
    // 使用ThreadLocal存储不同线程的锁值
    private static final ThreadLocal<Map<String, String>> lockValues = 
        ThreadLocal.withInitial(HashMap::new);
    
    /**
     * 获取时间段分布式锁
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param timeoutMinutes 锁超时时间（分钟）
     * @return 是否成功获取锁
     */
    public boolean acquireTimeRangeLock(LocalDateTime startTime, LocalDateTime endTime, int timeoutMinutes) {
        // The key depends only on the two times, cut to minute precision, so every node computes
        // the same key for the same range.
        String lockKey = generateTimeRangeLockKey(startTime, endTime);
        // A fresh value for each attempt lets release tell this holder's lock apart from one set
        // by someone else after this one expired.
        String lockValue = generateLockValue();
        
        try {
            // 使用SET NX EX命令原子性获取锁
            Boolean result = redisTemplate.opsForValue()
                .setIfAbsent(lockKey, lockValue, Duration.ofMinutes(timeoutMinutes));
            
            // On success the value goes into this thread's map under lockKey. A false result means
            // another holder, or this same thread, already holds the range, since the lock is not
            // reentrant, and nothing is stored.
            if (Boolean.TRUE.equals(result)) {
                // 存储锁值，用于释放时验证
                lockValues.get().put(lockKey, lockValue);
                log.info("成功获取时间段锁: {} - {}, lockKey: {}", startTime, endTime, lockKey);
                return true;
            } else {
                log.warn("时间段正在处理中: {} - {}, lockKey: {}", startTime, endTime, lockKey);
                return false;
            }
            
        } catch (Exception e) {
            log.error("获取时间段锁异常: {} - {}", startTime, endTime, e);
            // After an exception it is unknown whether the key was set. Any entry left for this
            // key is dropped, so a later release on this thread finds no value and skips.
            cleanupThreadLocal(lockKey);
            return false;
        }
    }
    
    /**
     * 释放时间段分布式锁
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void releaseTimeRangeLock(LocalDateTime startTime, LocalDateTime endTime) {
        String lockKey = generateTimeRangeLockKey(startTime, endTime);
        
        try {
            String lockValue = lockValues.get().get(lockKey);
            // No value means this thread never acquired the range, has already released it, or has
            // cleared its map. Skipping here leaves any other holder's lock untouched.
            if (lockValue == null) {
                log.warn("未找到锁值，跳过释放: {} - {}", startTime, endTime);
                return;
            }
            
            // 使用Lua脚本原子性释放锁
            String luaScript = 
                "if redis.call('GET', KEYS[1]) == ARGV[1] then " +
                "    return redis.call('DEL', KEYS[1]) " +
                "else " +
                "    return 0 " +
                "end";
            
            // The script's integer result is not inspected, so the release is logged even when the
            // key had expired or held another value and nothing was deleted.
            redisTemplate.execute((org.springframework.data.redis.core.RedisCallback<Object>) connection -> {
                // The arguments are the script, the return type, the key count 1, then the key and
                // the value, so KEYS[1] is lockKey and ARGV[1] is lockValue.
                connection.eval(
                    luaScript.getBytes(),
                    ReturnType.INTEGER,
                    1,
                    lockKey.getBytes(),
                    lockValue.getBytes()
                );
                return null;
            });
            
            log.info("释放时间段锁: {} - {}, lockKey: {}", startTime, endTime, lockKey);
            
        } catch (Exception e) {
            log.error("释放时间段锁异常: {} - {}", startTime, endTime, e);
        } finally {
            // 清理ThreadLocal
            cleanupThreadLocal(lockKey);
        }
    }
    
    /**
     * 检查时间段是否已被锁定
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 是否已被锁定
     */
    public boolean isTimeRangeLocked(LocalDateTime startTime, LocalDateTime endTime) {
        String lockKey = generateTimeRangeLockKey(startTime, endTime);
        
        try {
            // Reports a lock held by anyone, not just this thread, and an exception reads as
            // unlocked. The answer can change right after it returns, so it cannot replace
            // acquireTimeRangeLock.
            return Boolean.TRUE.equals(redisTemplate.hasKey(lockKey));
        } catch (Exception e) {
            log.error("检查时间段锁状态异常: {} - {}", startTime, endTime, e);
            return false;
        }
    }
    
    /**
     * 获取全局锁
     * @param lockKey 锁键
     * @param lockValue 锁值
     * @param timeoutMinutes 锁超时时间（分钟）
     * @return 是否成功获取锁
     */
    public boolean acquireGlobalLock(String lockKey, String lockValue, int timeoutMinutes) {
        try {
            // Uses the same SET-if-absent with expiry, but nothing is stored per thread, so the
            // caller must keep lockValue in order to release. Any thread holding that value can
            // release.
            Boolean result = redisTemplate.opsForValue()
                .setIfAbsent(lockKey, lockValue, Duration.ofMinutes(timeoutMinutes));
            
            if (Boolean.TRUE.equals(result)) {
                log.info("成功获取全局锁: {}", lockKey);
                return true;
            } else {
                log.warn("全局锁被占用: {}", lockKey);
                return false;
            }
            
        } catch (Exception e) {
            log.error("获取全局锁异常: {}", lockKey, e);
            return false;
        }
    }
    
    /**
     * 释放全局锁
     * @param lockKey 锁键
     * @param lockValue 锁值
     */
    public void releaseGlobalLock(String lockKey, String lockValue) {
        String luaScript = 
            "if redis.call('GET', KEYS[1]) == ARGV[1] then " +
            "    return redis.call('DEL', KEYS[1]) " +
            "else " +
            "    return 0 " +
            "end";
        
        try {
            // Deletes the key only when the stored value equals lockValue, so a wrong or stale
            // value leaves it alone. The script's result is not checked before logging.
            redisTemplate.execute((org.springframework.data.redis.core.RedisCallback<Object>) connection -> {
                connection.eval(
                    luaScript.getBytes(),
                    ReturnType.INTEGER,
                    1,
                    lockKey.getBytes(),
                    lockValue.getBytes()
                );
                return null;
            });
            
            log.info("释放全局锁: {}", lockKey);
            
        } catch (Exception e) {
            log.error("释放全局锁异常: {}", lockKey, e);
        }
    }
    
    /**
     * 生成时间段锁键
     */
    private String generateTimeRangeLockKey(LocalDateTime startTime, LocalDateTime endTime) {
        // With minute precision, start times of 08:30:15 and 08:30:45 on the same day both format
        // to the same ...0830, so ranges that differ only in seconds share one key.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
        return "task:timerange:lock:" + 
               startTime.format(formatter) + "_" + 
               endTime.format(formatter);
    }
    
    /**
     * 生成锁值
     */
    private String generateLockValue() {
        // A random UUID joined with the current milliseconds makes each value unique per
        // acquisition.
        return UUID.randomUUID().toString() + ":" + System.currentTimeMillis();
    }
    
    /**
     * 清理ThreadLocal中的数据
     * @param lockKey 锁键
     */
    private void cleanupThreadLocal(String lockKey) {
        try {
            Map<String, String> lockMap = lockValues.get();
            // Removes only this key's entry and leaves any other ranges the thread holds intact.
            if (lockMap != null && lockMap.containsKey(lockKey)) {
                lockMap.remove(lockKey);
                log.debug("清理ThreadLocal中的锁值: {}", lockKey);
            }
        } catch (Exception e) {
            log.warn("清理ThreadLocal异常: {}", lockKey, e);
        }
    }
    
    /**
     * 清理当前线程的所有ThreadLocal数据
     */
    public void cleanupCurrentThreadLocal() {
        try {
            Map<String, String> lockMap = lockValues.get();
            if (lockMap != null) {
                int size = lockMap.size();
                // Forgets every value this thread holds without touching Redis. Those locks stay
                // set until they expire, and later releases on this thread skip them.
                lockMap.clear();
                if (size > 0) {
                    log.info("清理当前线程ThreadLocal数据，清理{}个锁值", size);
                }
            }
        } catch (Exception e) {
            log.warn("清理当前线程ThreadLocal异常", e);
        }
    }
    
    /**
     * 移除当前线程的ThreadLocal
     * 用于完全清理ThreadLocal
     */
    public void removeCurrentThreadLocal() {
        try {
            // Drops the map itself, and the next access on this thread creates a fresh empty map
            // through withInitial. On pooled threads this keeps values from one task out of the
            // next, while the Redis keys still wait for their expiry.
            lockValues.remove();
            log.debug("移除当前线程的ThreadLocal数据");
        } catch (Exception e) {
            log.warn("移除ThreadLocal异常", e);
        }
    }
}
