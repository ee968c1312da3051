/*
 * Exposes HTTP endpoints for watching and steering the hourly catheter-discharge job through three
 * managers from the redis package: time-range locks, a compensation queue, and per-task status
 * entries. Every handler fills a fresh HashMap, and on any exception it logs and puts an error
 * entry instead of throwing, so clients must inspect the map rather than rely on the HTTP status.
 * The size of the compensation queue, compared against fixed thresholds, drives the health labels
 * in three endpoints. The write endpoints (trigger, clear, delete) act directly on the shared
 * managers and change state that the scheduled job relies on.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.redis.CompensationQueueManager;
import com.eltavel.nursingcarenewserver.redis.TaskStatusManager;
import com.eltavel.nursingcarenewserver.redis.TimeRangeLockManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 导管出院记录定时任务监控接口
 * 提供定时任务状态查询和监控功能
 */
@RestController
@RequestMapping("/api/catheter-discharge/monitor")
@Api(tags = "导管出院记录监控")
public class CatheterDischargeMonitorController {

    private static final Logger log = LoggerFactory.getLogger(CatheterDischargeMonitorController.class);

    // 系统监控阈值常量
    private static final long QUEUE_SIZE_WARNING_THRESHOLD = 10L;  // 队列大小警告阈值
    /**
     * The thresholds serve different endpoints: 10 splits HEALTHY from WARNING in getSystemStatus,
     * 5 splits NORMAL from HIGH in the queue info and HEALTHY from WARNING in healthCheck, and 20
     * marks CRITICAL and overall DOWN in healthCheck, so one queue size can get different labels
     * from different endpoints.
     */
    private static final long QUEUE_SIZE_NORMAL_THRESHOLD = 5L;    // 队列大小正常阈值
    private static final long QUEUE_SIZE_CRITICAL_THRESHOLD = 20L; // 队列大小严重阈值

    /**
     * All three managers are singleton beans shared by every request, so a clear or delete made
     * here is seen at once by the status and health endpoints.
     */
    @Autowired
    private TimeRangeLockManager timeRangeLockManager;

    @Autowired
    private CompensationQueueManager compensationQueueManager;

    @Autowired
    private TaskStatusManager taskStatusManager;

    /**
     * 获取系统状态
     */
    @GetMapping("/status")
    @ApiOperation("获取系统状态")
    public Map<String, Object> getSystemStatus() {
        Map<String, Object> status = new HashMap<>();
        
        try {
            // 获取当前时间
            LocalDateTime now = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
            // The range checked is the hour that just ended: now was truncated to the top of the
            // hour, so a call at 14:37 checks 13:00 to 14:00.
            LocalDateTime currentStart = now.minusHours(1);
            
            // 检查当前时间段锁状态
            boolean isCurrentTimeRangeLocked = timeRangeLockManager.isTimeRangeLocked(currentStart, now);
            status.put("currentTimeRangeLocked", isCurrentTimeRangeLocked);
            // LocalDateTime.toString gives ISO form with a T separator, not the yyyy-MM-dd
            // HH:mm:ss pattern that the other endpoints parse.
            status.put("currentTimeRange", currentStart + " - " + now);
            
            // 获取补偿队列大小
            long compensationQueueSize = compensationQueueManager.getCompensationQueueSize();
            status.put("compensationQueueSize", compensationQueueSize);
            status.put("hasCompensationTasks", compensationQueueSize > 0);
            
            // 获取当前任务状态
            String currentTaskId = "hourly_" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHH"));
            // The task id is built from the truncated time, so every call within the same hour
            // looks up the same id, and it is named after the end of the checked range: at 14:37
            // the hour part is 14, not 13.
            Map<Object, Object> currentTaskStatus = taskStatusManager.getTaskStatus(currentTaskId);
            status.put("currentTaskId", currentTaskId);
            // An empty status map is replaced by the string NOT_STARTED, so the type of this value
            // is either a string or a map, depending on the case.
            status.put("currentTaskStatus", currentTaskStatus.isEmpty() ? "NOT_STARTED" : currentTaskStatus);
            
            // 系统健康状态
            status.put("systemHealth", compensationQueueSize < QUEUE_SIZE_WARNING_THRESHOLD ? "HEALTHY" : "WARNING");
            status.put("timestamp", LocalDateTime.now().toString());
            
        } catch (Exception e) {
            log.error("获取系统状态失败", e);
            status.put("error", "获取系统状态失败: " + e.getMessage());
            // Entries put before the exception stay in the map, and systemHealth is overwritten
            // with ERROR whatever it held.
            status.put("systemHealth", "ERROR");
        }
        
        return status;
    }

    /**
     * 获取指定任务状态
     */
    @GetMapping("/task/{taskId}")
    @ApiOperation("获取指定任务状态")
    public Map<String, Object> getTaskStatus(
            @ApiParam("任务ID") @PathVariable String taskId) {
        
        Map<String, Object> result = new HashMap<>();
        
        try {
            Map<Object, Object> taskStatus = taskStatusManager.getTaskStatus(taskId);
            result.put("taskId", taskId);
            // Existence is inferred from a non-empty status map, so a stored but empty entry reads
            // as false here.
            result.put("exists", !taskStatus.isEmpty());
            result.put("status", taskStatus);
            result.put("timestamp", LocalDateTime.now().toString());
            
        } catch (Exception e) {
            log.error("获取任务状态失败: {}", taskId, e);
            // On failure the map holds only the error, without the taskId or a timestamp.
            result.put("error", "获取任务状态失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 检查时间段锁状态
     */
    @GetMapping("/lock/timerange")
    @ApiOperation("检查时间段锁状态")
    public Map<String, Object> checkTimeRangeLock(
            @ApiParam("开始时间 (yyyy-MM-dd HH:mm:ss)") @RequestParam String startTime,
            @ApiParam("结束时间 (yyyy-MM-dd HH:mm:ss)") @RequestParam String endTime) {
        
        Map<String, Object> result = new HashMap<>();
        
        try {
            // Both strings must match yyyy-MM-dd HH:mm:ss exactly; a mismatch throws a parse
            // exception that lands in the catch, and this method does not compare start with end.
            LocalDateTime start = LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            LocalDateTime end = LocalDateTime.parse(endTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            
            boolean isLocked = timeRangeLockManager.isTimeRangeLocked(start, end);
            // The raw request strings are echoed back instead of the parsed values, so the client
            // sees what it sent.
            result.put("timeRange", startTime + " - " + endTime);
            result.put("locked", isLocked);
            result.put("status", isLocked ? "LOCKED" : "AVAILABLE");
            result.put("timestamp", LocalDateTime.now().toString());
            
        } catch (Exception e) {
            log.error("检查时间段锁状态失败: {} - {}", startTime, endTime, e);
            result.put("error", "检查时间段锁状态失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 手动触发补偿任务
     */
    @PostMapping("/compensation/trigger")
    @ApiOperation("手动触发补偿任务")
    public Map<String, Object> triggerCompensation(
            @ApiParam("开始时间 (yyyy-MM-dd HH:mm:ss)") @RequestParam String startTime,
            @ApiParam("结束时间 (yyyy-MM-dd HH:mm:ss)") @RequestParam String endTime) {
        
        Map<String, Object> result = new HashMap<>();
        
        try {
            // Same strict pattern as the lock check; when a string fails to parse, the queue is
            // never touched.
            LocalDateTime start = LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            LocalDateTime end = LocalDateTime.parse(endTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            
            // 添加到补偿队列
            compensationQueueManager.addToCompensationQueue(start, end);
            
            result.put("success", true);
            result.put("message", "补偿任务已加入队列");
            result.put("timeRange", startTime + " - " + endTime);
            // The size is read after the add, so it counts the new entry together with anything
            // else enqueued meanwhile.
            result.put("queueSize", compensationQueueManager.getCompensationQueueSize());
            result.put("timestamp", LocalDateTime.now().toString());
            
            log.info("手动触发补偿任务: {} - {}", startTime, endTime);
            
        } catch (Exception e) {
            log.error("手动触发补偿任务失败: {} - {}", startTime, endTime, e);
            result.put("success", false);
            result.put("error", "触发补偿任务失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 获取补偿队列信息
     */
    @GetMapping("/compensation/queue")
    @ApiOperation("获取补偿队列信息")
    public Map<String, Object> getCompensationQueueInfo() {
        Map<String, Object> result = new HashMap<>();
        
        try {
            long queueSize = compensationQueueManager.getCompensationQueueSize();
            result.put("queueSize", queueSize);
            result.put("isEmpty", queueSize == 0);
            // The nested ternary maps 0 to EMPTY, 1 to 4 to NORMAL, and 5 or more to HIGH; a size
            // of 12 gives HIGH.
            result.put("status", queueSize == 0 ? "EMPTY" : queueSize < QUEUE_SIZE_NORMAL_THRESHOLD ? "NORMAL" : "HIGH");
            result.put("timestamp", LocalDateTime.now().toString());
            
        } catch (Exception e) {
            log.error("获取补偿队列信息失败", e);
            result.put("error", "获取补偿队列信息失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 清空补偿队列
     */
    @PostMapping("/compensation/queue/clear")
    @ApiOperation("清空补偿队列")
    public Map<String, Object> clearCompensationQueue() {
        Map<String, Object> result = new HashMap<>();
        
        try {
            // The size is read before the clear and read again afterwards in separate calls, so
            // currentSize reports whatever was enqueued in between rather than a guaranteed zero.
            long originalSize = compensationQueueManager.getCompensationQueueSize();
            compensationQueueManager.clearCompensationQueue();
            
            result.put("success", true);
            result.put("message", "补偿队列已清空");
            result.put("originalSize", originalSize);
            result.put("currentSize", compensationQueueManager.getCompensationQueueSize());
            result.put("timestamp", LocalDateTime.now().toString());
            
            log.info("手动清空补偿队列，原大小: {}", originalSize);
            
        } catch (Exception e) {
            log.error("清空补偿队列失败", e);
            result.put("success", false);
            result.put("error", "清空补偿队列失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 删除指定任务状态
     */
    @DeleteMapping("/task/{taskId}")
    @ApiOperation("删除指定任务状态")
    public Map<String, Object> deleteTaskStatus(
            @ApiParam("任务ID") @PathVariable String taskId) {
        
        Map<String, Object> result = new HashMap<>();
        
        try {
            // Existence is captured before the delete, which runs either way; existed only tells
            // the caller whether there was anything to remove.
            boolean existed = taskStatusManager.taskExists(taskId);
            taskStatusManager.deleteTaskStatus(taskId);
            
            result.put("success", true);
            result.put("message", "任务状态已删除");
            result.put("taskId", taskId);
            result.put("existed", existed);
            result.put("timestamp", LocalDateTime.now().toString());
            
            log.info("手动删除任务状态: {}, 是否存在: {}", taskId, existed);
            
        } catch (Exception e) {
            log.error("删除任务状态失败: {}", taskId, e);
            result.put("success", false);
            result.put("error", "删除任务状态失败: " + e.getMessage());
        }
        
        return result;
    }

    /**
     * 健康检查接口
     */
    @GetMapping("/health")
    @ApiOperation("健康检查")
    public Map<String, Object> healthCheck() {
        Map<String, Object> health = new HashMap<>();
        
        try {
            // 检查系统状态
            long queueSize = compensationQueueManager.getCompensationQueueSize();
            // redisHealthy is fixed at true, so redis always reports UP and the overall status
            // turns on queue size alone.
            boolean redisHealthy = true; // 可以添加更详细的Redis健康检查
            
            // 确定队列状态
            String queueStatus;
            // For example, a size of 3 gives HEALTHY, 12 gives WARNING and 25 gives CRITICAL.
            if (queueSize < QUEUE_SIZE_NORMAL_THRESHOLD) {
                queueStatus = "HEALTHY";
            } else if (queueSize < QUEUE_SIZE_CRITICAL_THRESHOLD) {
                queueStatus = "WARNING";
            } else {
                queueStatus = "CRITICAL";
            }
            
            // Overall status stays UP up to a size of 19, so a WARNING queue of 5 to 19 still
            // reports UP; only 20 or more gives DOWN.
            String status = redisHealthy && queueSize < QUEUE_SIZE_CRITICAL_THRESHOLD ? "UP" : "DOWN";
            
            health.put("status", status);
            health.put("redis", redisHealthy ? "UP" : "DOWN");
            health.put("compensationQueue", queueStatus);
            health.put("queueSize", queueSize);
            health.put("timestamp", LocalDateTime.now().toString());
            
        } catch (Exception e) {
            log.error("健康检查失败", e);
            // On failure only status and error are set, so queueSize and compensationQueue are
            // missing from the response.
            health.put("status", "DOWN");
            health.put("error", e.getMessage());
        }
        
        return health;
    }
}
