/*
 * Keeps a first-in first-out queue of time ranges in one Redis list, where each entry is the
 * string start|end|retryCount. Writers append at the tail with rightPush, and
 * getFromCompensationQueue takes entries from the head with leftPop, so ranges come out in the
 * order they were added. A caller can decode a popped entry with parseTimeRangeData, then queue it
 * again with a higher count through addToCompensationQueueWithRetryCount. Every Redis call sits in
 * a try block, so a failure is logged and turns into null, 0 or no action instead of an exception.
 */
package com.eltavel.nursingcarenewserver.redis;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 补偿队列管理器
 * 基于Redis List实现时间段补偿处理
 **/
@Component
public class CompensationQueueManager {
    
    private static final Logger log = LoggerFactory.getLogger(CompensationQueueManager.class);
    
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    
    // 补偿队列的Redis键
    private static final String QUEUE_KEY = "compensation:queue:timeranges";
    
    // 最大重试次数
    private static final int MAX_RETRY_COUNT = 3;
    
    /**
     * 添加时间段到补偿队列
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void addToCompensationQueue(LocalDateTime startTime, LocalDateTime endTime) {
        // A new range starts at retry count 0. LocalDateTime.toString writes ISO text whose time
        // part looks like 08:30 or 08:30:15 and holds no pipe, so the separator stays unambiguous.
        // A null start or end throws here, before the try, and reaches the caller.
        String timeRangeData = startTime.toString() + "|" + endTime.toString() + "|0";
        
        try {
            // All methods share the single list under QUEUE_KEY, so every caller on this Redis
            // works on one queue.
            redisTemplate.opsForList().rightPush(QUEUE_KEY, timeRangeData);
            log.info("时间段加入补偿队列: {} - {}", startTime, endTime);
        } catch (Exception e) {
            // A Redis failure is only logged, so the caller gets no signal that the range was not
            // queued.
            log.error("添加到补偿队列失败: {} - {}", startTime, endTime, e);
        }
    }
    
    /**
     * 添加时间段到补偿队列（带重试次数）
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param retryCount 当前重试次数
     */
    public void addToCompensationQueueWithRetryCount(LocalDateTime startTime, LocalDateTime endTime, int retryCount) {
        // With MAX_RETRY_COUNT 3, counts 0, 1 and 2 are queued again, while a call with retryCount
        // 3 or more logs and drops the range for good.
        if (retryCount >= MAX_RETRY_COUNT) {
            log.error("时间段补偿达到最大重试次数，放弃: {} - {}", startTime, endTime);
            return;
        }
        
        // The count is stored exactly as passed; nothing here increments it.
        String timeRangeData = startTime.toString() + "|" + endTime.toString() + "|" + retryCount;
        
        try {
            redisTemplate.opsForList().rightPush(QUEUE_KEY, timeRangeData);
            log.info("时间段重新加入补偿队列 (重试{}次): {} - {}", retryCount, startTime, endTime);
        } catch (Exception e) {
            log.error("重新添加到补偿队列失败: {} - {}", startTime, endTime, e);
        }
    }
    
    /**
     * 从补偿队列获取时间段
     * @return 时间段数据，格式：startTime|endTime|retryCount
     */
    public String getFromCompensationQueue() {
        try {
            // Returns null both when the list is empty and on error, so a caller cannot tell the
            // two apart.
            return redisTemplate.opsForList().leftPop(QUEUE_KEY);
        } catch (Exception e) {
            log.error("从补偿队列获取数据失败", e);
            return null;
        }
    }
    
    /**
     * 获取补偿队列大小
     * @return 队列大小
     */
    public long getCompensationQueueSize() {
        try {
            Long size = redisTemplate.opsForList().size(QUEUE_KEY);
            // The size can come back null; that is reported as 0, the same value returned on
            // error.
            return size != null ? size : 0;
        } catch (Exception e) {
            log.error("获取补偿队列大小失败", e);
            return 0;
        }
    }
    
    /**
     * 清空补偿队列
     */
    public void clearCompensationQueue() {
        try {
            // Deleting the key drops every pending range at once, whatever its retry count.
            redisTemplate.delete(QUEUE_KEY);
            log.info("补偿队列已清空");
        } catch (Exception e) {
            log.error("清空补偿队列失败", e);
        }
    }
    
    /**
     * 解析时间段数据
     * @param timeRangeData 时间段数据
     * @return TimeRangeData对象
     */
    public TimeRangeData parseTimeRangeData(String timeRangeData) {
        try {
            // split takes a regex, so the pipe must be escaped. Any parts after the third are
            // ignored.
            String[] parts = timeRangeData.split("\\|");
            // An entry with fewer than three fields is treated as malformed and yields null.
            if (parts.length < 3) {
                return null;
            }
            
            // Bad time text, a non-numeric count or a null input throw here, and the catch turns
            // them into null. For example, an entry ending in |2 comes back with retryCount 2.
            LocalDateTime startTime = LocalDateTime.parse(parts[0]);
            LocalDateTime endTime = LocalDateTime.parse(parts[1]);
            int retryCount = Integer.parseInt(parts[2]);
            
            return new TimeRangeData(startTime, endTime, retryCount);
        } catch (Exception e) {
            log.error("解析时间段数据失败: {}", timeRangeData, e);
            return null;
        }
    }
    
    /**
     * 时间段数据类
     */
    public static class TimeRangeData {
        /**
         * Immutable holder for one decoded entry. Its final fields are set once in the constructor
         * and are read only through the getters.
         */
        private final LocalDateTime startTime;
        private final LocalDateTime endTime;
        private final int retryCount;
        
        public TimeRangeData(LocalDateTime startTime, LocalDateTime endTime, int retryCount) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.retryCount = retryCount;
        }
        
        public LocalDateTime getStartTime() {
            return startTime;
        }
        
        public LocalDateTime getEndTime() {
            return endTime;
        }
        
        public int getRetryCount() {
            return retryCount;
        }
    }
}
