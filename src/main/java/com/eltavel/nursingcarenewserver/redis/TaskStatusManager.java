/*
 * Records each run of a task in a Redis hash keyed task:execution:status:<taskId>, whose text
 * fields hold the status, the processed window, timestamps, counts and an error message.
 * recordTaskStart writes the hash with status RUNNING and a seven-day expiry. recordTaskResult or
 * recordTaskError later overwrite the status and add finishTime, and updateTaskStats adds the
 * counts. getTaskStatus and taskExists read the record, and deleteTaskStatus removes it. Every
 * Redis call sits in a try block, so a failure is logged and becomes no action, an empty map or
 * false instead of an exception.
 */
package com.eltavel.nursingcarenewserver.redis;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 任务状态管理器
 * 基于Redis Hash实现任务执行状态和结果记录
 **/
@Component
public class TaskStatusManager {
    
    private static final Logger log = LoggerFactory.getLogger(TaskStatusManager.class);
    
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    
    // 任务状态Hash的过期时间（7天）
    private static final int TASK_STATUS_RETENTION_DAYS = 7;
    
    /**
     * 记录任务开始执行
     * @param taskId 任务ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void recordTaskStart(String taskId, LocalDateTime startTime, LocalDateTime endTime) {
        // Every method builds the same key from taskId, so one hash serves each task. Reusing a
        // taskId overwrites the fields written again but leaves fields such as finishTime from the
        // earlier run.
        String statusKey = "task:execution:status:" + taskId;
        
        Map<String, String> taskInfo = new HashMap<>();
        // The status starts as RUNNING and is later replaced by SUCCESS, FAILED or ERROR.
        taskInfo.put("status", "RUNNING");
        taskInfo.put("startTime", startTime.toString());
        taskInfo.put("endTime", endTime.toString());
        // executeTime is the wall-clock moment of this call, while startTime and endTime describe
        // the data window. A null start or end throws here, outside the try.
        taskInfo.put("executeTime", LocalDateTime.now().toString());
        
        try {
            // putAll writes all four fields in one command, and expire then sets the seven-day
            // lifetime. Later field writes do not change that expiry.
            redisTemplate.opsForHash().putAll(statusKey, taskInfo);
            redisTemplate.expire(statusKey, TASK_STATUS_RETENTION_DAYS, TimeUnit.DAYS);
            
            log.info("记录任务开始: {}, 时间段: {} - {}", taskId, startTime, endTime);
        } catch (Exception e) {
            log.error("记录任务开始失败: {}", taskId, e);
        }
    }
    
    /**
     * 记录任务执行结果
     * @param taskId 任务ID
     * @param success 是否成功
     */
    public void recordTaskResult(String taskId, boolean success) {
        // Only recordTaskStart sets an expiry, so if no start was recorded, this call creates the
        // hash without one.
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // The status and finishTime are two separate writes, so a reader between them can see
            // the new status before finishTime exists.
            redisTemplate.opsForHash().put(statusKey, "status", success ? "SUCCESS" : "FAILED");
            redisTemplate.opsForHash().put(statusKey, "finishTime", LocalDateTime.now().toString());
            
            log.info("记录任务结果: {}, 状态: {}", taskId, success ? "SUCCESS" : "FAILED");
        } catch (Exception e) {
            log.error("记录任务结果失败: {}", taskId, e);
        }
    }
    
    /**
     * 记录任务执行错误
     * @param taskId 任务ID
     * @param errorMessage 错误信息
     */
    public void recordTaskError(String taskId, String errorMessage) {
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // ERROR is stored together with errorMessage. A later recordTaskResult would replace
            // the status but leave errorMessage in place.
            redisTemplate.opsForHash().put(statusKey, "status", "ERROR");
            redisTemplate.opsForHash().put(statusKey, "errorMessage", errorMessage);
            redisTemplate.opsForHash().put(statusKey, "finishTime", LocalDateTime.now().toString());
            
            log.info("记录任务错误: {}, 错误信息: {}", taskId, errorMessage);
        } catch (Exception e) {
            log.error("记录任务错误失败: {}", taskId, e);
        }
    }
    
    /**
     * 更新任务统计信息
     * @param taskId 任务ID
     * @param recordCount 记录数
     * @param successCount 成功数
     * @param failedCount 失败数
     */
    public void updateTaskStats(String taskId, int recordCount, int successCount, int failedCount) {
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // Counts are stored as decimal strings because the template's values are Strings, so
            // 120 becomes "120" and readers must parse it back.
            redisTemplate.opsForHash().put(statusKey, "recordCount", String.valueOf(recordCount));
            redisTemplate.opsForHash().put(statusKey, "successCount", String.valueOf(successCount));
            redisTemplate.opsForHash().put(statusKey, "failedCount", String.valueOf(failedCount));
            
            log.info("更新任务统计: {}, 记录数: {}, 成功: {}, 失败: {}", 
                taskId, recordCount, successCount, failedCount);
        } catch (Exception e) {
            log.error("更新任务统计失败: {}", taskId, e);
        }
    }
    
    /**
     * 获取任务执行状态
     * @param taskId 任务ID
     * @return 任务状态信息
     */
    public Map<Object, Object> getTaskStatus(String taskId) {
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // A missing or expired key gives an empty map. The null check and the catch also
            // return an empty map, so callers never receive null.
            Map<Object, Object> status = redisTemplate.opsForHash().entries(statusKey);
            return status != null ? status : new HashMap<>();
        } catch (Exception e) {
            log.error("获取任务状态失败: {}", taskId, e);
            return new HashMap<>();
        }
    }
    
    /**
     * 检查任务是否存在
     * @param taskId 任务ID
     * @return 是否存在
     */
    public boolean taskExists(String taskId) {
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // hasKey can return null, and Boolean.TRUE.equals maps that to false. An expired
            // record therefore counts as absent.
            return Boolean.TRUE.equals(redisTemplate.hasKey(statusKey));
        } catch (Exception e) {
            log.error("检查任务存在性失败: {}", taskId, e);
            return false;
        }
    }
    
    /**
     * 删除任务状态记录
     * @param taskId 任务ID
     */
    public void deleteTaskStatus(String taskId) {
        String statusKey = "task:execution:status:" + taskId;
        
        try {
            // Removes the whole hash. Deleting a missing key does nothing in Redis, and the log
            // line is written either way.
            redisTemplate.delete(statusKey);
            log.info("删除任务状态: {}", taskId);
        } catch (Exception e) {
            log.error("删除任务状态失败: {}", taskId, e);
        }
    }
}
