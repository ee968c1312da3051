/*
 * Pulls hourly batches of catheter discharge records from an external API, registers or binds a
 * patient card for each record, saves the enriched record and then texts each distinct phone
 * number whose unsent records fall in that hour. Two scheduled entry points coordinate through
 * TimeRangeLockManager, CompensationQueueManager and TaskStatusManager. The hourly run locks the
 * previous whole-hour window, runs executeDataFetchAndProcess and queues the window for
 * compensation on failure. The compensation run, under a global lock, drains that queue and
 * reprocesses each window under the same per-window lock. Push state lives on each saved record as
 * 0 unsent, 1 sent or 2 failed, and this class changes it only after an SMS attempt.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.manage.CardServiceApiFeignClient;
import com.eltavel.nursingcarenewserver.manage.ExternalApiFeignClient;
import com.eltavel.nursingcarenewserver.pojo.dto.CatheterDischargeApiRequest;
import com.eltavel.nursingcarenewserver.pojo.dto.CatheterDischargeApiResponse;
import com.eltavel.nursingcarenewserver.pojo.dto.SmsPushRequest;
import com.eltavel.nursingcarenewserver.pojo.dto.SmsPushResponse;
import com.eltavel.nursingcarenewserver.pojo.entity.CatheterDischarge;
import com.eltavel.nursingcarenewserver.redis.CompensationQueueManager;
import com.eltavel.nursingcarenewserver.redis.TaskStatusManager;
import com.eltavel.nursingcarenewserver.redis.TimeRangeLockManager;
import com.eltavel.nursingcarenewserver.service.CatheterDischargeScheduleService;
import com.eltavel.nursingcarenewserver.service.CatheterDischargeService;
import com.ebaiyihui.card.common.vo.CardDetailsInfoRespVO;
import com.ebaiyihui.card.common.vo.RegisterCardReqVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CatheterDischargeScheduleServiceImpl implements CatheterDischargeScheduleService {

    private static final Logger log = LoggerFactory.getLogger(CatheterDischargeScheduleServiceImpl.class);

    /**
     * Used both to query discharge records for a window and to send SMS messages.
     */
    @Autowired
    private ExternalApiFeignClient externalApiFeignClient;

    @Autowired
    private CardServiceApiFeignClient cardServiceApiFeignClient;

    /**
     * Persists records and answers the condition queries that the SMS step uses to find unsent
     * records and change their status.
     */
    @Autowired
    private CatheterDischargeService catheterDischargeService;

    /**
     * The three managers from the redis package hold the state shared by the hourly and
     * compensation runs: per-window locks, the queue of windows to retry, and per-task status and
     * counts.
     */
    @Autowired
    private TimeRangeLockManager timeRangeLockManager;

    @Autowired
    private CompensationQueueManager compensationQueueManager;

    @Autowired
    private TaskStatusManager taskStatusManager;

    /**
     * Second-precision text form of the window bounds in request bodies, so an hourly window is
     * sent as two whole-hour stamps ending in 00:00.
     */
    private static final DateTimeFormatter DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // 推送状态：0-未推送，1-推送成功，2-推送失败
    private static final int PUSH_STATUS_NOT_SENT = 0;
    private static final int PUSH_STATUS_SUCCESS = 1;

    private static final int PUSH_STATUS_FAILED = 2;
    //主任务锁超时时间（分钟）
    private static final int MAIN_TASK_LOCK_TIMEOUT_MINUTES = 55;
    //补偿任务锁超时时间（分钟）
    private static final int COMPENSATION_LOCK_TIMEOUT_MINUTES = 10;
    //补偿队列锁超时时间（分钟）
    private static final int COMPENSATION_TASK_LOCK_TIMEOUT_MINUTES = 10;

    /**
     * 定时任务：每15分钟调度并使用时间段锁（1小时时间范围）
     */
    @Override
    @Scheduled(cron = "0 */15 * * * ?")
    public void hourlyTask() {
        // The cron fires at minutes 0, 15, 30 and 45, so the four runs in an hour all compute the
        // same previous-hour window, and the time range lock keeps them from processing it at the
        // same moment.
        hourlyTaskWithTimeRangeLock();
    }

    /**
     * 带时间段锁的定时任务（增强版本）
     */
    public void hourlyTaskWithTimeRangeLock() {
        // 每15分钟调度，读取窗口为上一个整点小时
        LocalDateTime endTime = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        // Truncating now() to the hour gives the window end. For example, a run at 10:15 and one
        // at 10:45 both yield 09:00 to 10:00, which matches the half-open [start, end) filter used
        // later to pick records to text.
        LocalDateTime startTime = endTime.minusHours(1);

        // The id depends only on the date and hour of endTime, so every run for the same window
        // reports status under one id.
        String taskId = "hourly_" + endTime.format(DateTimeFormatter.ofPattern("yyyyMMddHH"));

        try {
            // 尝试获取时间段锁
            if (!timeRangeLockManager.acquireTimeRangeLock(startTime, endTime, MAIN_TASK_LOCK_TIMEOUT_MINUTES)) {
                log.warn("时间段 {} - {} 正在处理中，跳过执行", startTime, endTime);
                // The early return still passes through finally, so the release and ThreadLocal
                // cleanup run on this path too, even though this run did not take the lock.
                return;
            }

            // 记录任务开始
            taskStatusManager.recordTaskStart(taskId, startTime, endTime);

            // executeDataFetchAndProcess catches its own exceptions and returns false, so a failed
            // window normally arrives here as false rather than as an exception.
            boolean success = executeDataFetchAndProcess(startTime, endTime, taskId);

            // 记录任务结果
            taskStatusManager.recordTaskResult(taskId, success);

            // Only a false result queues the window, so partial failures accepted by the success
            // rule are not retried.
            if (!success) {
                // 加入补偿队列
                compensationQueueManager.addToCompensationQueue(startTime, endTime);
            }

        } catch (Exception e) {
            log.error("定时任务执行异常: {} - {}", startTime, endTime, e);
            taskStatusManager.recordTaskError(taskId, e.getMessage());
            // Exceptions reaching here come from the lock, status or queue calls themselves; the
            // window is still queued so a compensation run can retry it.
            compensationQueueManager.addToCompensationQueue(startTime, endTime);
        } finally {
            // 释放时间段锁
            timeRangeLockManager.releaseTimeRangeLock(startTime, endTime);
            // 清理ThreadLocal，避免内存泄漏
            timeRangeLockManager.cleanupCurrentThreadLocal();
        }
    }

    /**
     * 补偿任务：每15分钟执行一次
     */
    @Scheduled(cron = "0 */15 * * * ?")
    public void compensationTask() {
        // The key is fixed, so every compensation run contends for the same lock; this lock is
        // separate from the per-window locks taken while draining.
        String globalLockKey = "task:schedule:lock:catheter_discharge";
        // The same random value is passed to both acquire and release, pairing the two calls for
        // this run.
        String lockValue = UUID.randomUUID().toString();

        try {
            // 实现单个补偿调度的全局锁
            if (!timeRangeLockManager.acquireGlobalLock(globalLockKey, lockValue, COMPENSATION_LOCK_TIMEOUT_MINUTES)) {
                log.info("补偿任务正在执行中，跳过");
                // As in the hourly run, finally still executes after this return, so
                // releaseGlobalLock is called even when this run did not get the lock.
                return;
            }

            // 处理补偿队列
            processCompensationQueue();

        } finally {
            // 释放全局锁
            timeRangeLockManager.releaseGlobalLock(globalLockKey, lockValue);
            // 清理ThreadLocal，避免内存泄漏
            timeRangeLockManager.cleanupCurrentThreadLocal();
        }
    }

    /**
     * 处理补偿队列
     */
    private void processCompensationQueue() {
        // Drains the queue one entry at a time until getFromCompensationQueue returns null. Each
        // entry is a serialized window plus a retry count, which parseTimeRangeData turns back
        // into a TimeRangeData.
        String timeRangeData = compensationQueueManager.getFromCompensationQueue();

        while (timeRangeData != null) {
            try {
                CompensationQueueManager.TimeRangeData data = compensationQueueManager.parseTimeRangeData(timeRangeData);
                // An unparseable entry is dropped rather than requeued, because there is no window
                // to retry.
                if (data == null) {
                    log.error("解析时间段数据失败: {}", timeRangeData);
                    // 跳过无法解析的数据，继续获取下一个时间段
                    timeRangeData = compensationQueueManager.getFromCompensationQueue();
                    continue;
                }

                LocalDateTime startTime = data.getStartTime();
                LocalDateTime endTime = data.getEndTime();
                // retryCount is the number of earlier attempts, and each requeue below writes it
                // back plus one; for example, an entry read with 2 is requeued with 3.
                int retryCount = data.getRetryCount();

                log.info("开始补偿时间段: {} - {} (重试第{}次)", startTime, endTime, retryCount + 1);

                // 检查时间段锁
                if (!timeRangeLockManager.acquireTimeRangeLock(startTime, endTime, COMPENSATION_TASK_LOCK_TIMEOUT_MINUTES)) {
                    log.info("时间段锁被占用，延后补偿: {} - {}", startTime, endTime);
                    // 重新放入队列，增加重试计数
                    compensationQueueManager.addToCompensationQueueWithRetryCount(startTime, endTime, retryCount + 1);
                    // When the window is locked, for example by an hourly run on the same hour,
                    // the entry is requeued and the whole drain stops, leaving the rest of the
                    // queue for the next scheduled run.
                    return;
                }

                // The inner finally releases the window lock after each entry, whether processing
                // returned or threw, before the next entry is taken.
                try {
                    // The compensation prefix keeps these stats apart from the hourly id for the
                    // same hour. Unlike the hourly path, no task start or result is recorded here;
                    // only the counts from executeDataFetchAndProcess are.
                    String taskId = "compensation_" + endTime.format(DateTimeFormatter.ofPattern("yyyyMMddHH"));
                    boolean success = executeDataFetchAndProcess(startTime, endTime, taskId);

                    // A false result requeues the window with retryCount+1, but the drain carries
                    // on to the next entry, unlike the busy-lock case above.
                    if (!success) {
                        // 补偿失败，重新放入队列
                        compensationQueueManager.addToCompensationQueueWithRetryCount(startTime, endTime, retryCount + 1);
                    } else {
                        log.info("补偿成功: {} - {}", startTime, endTime);
                    }
                } finally {
                    // 释放时间段锁
                    timeRangeLockManager.releaseTimeRangeLock(startTime, endTime);
                }

            } catch (Exception e) {
                log.error("补偿任务处理异常: {}", timeRangeData, e);
                // 重新放入队列，增加重试计数
                CompensationQueueManager.TimeRangeData data = compensationQueueManager.parseTimeRangeData(timeRangeData);
                // The raw string is parsed again because the parsed object from the try block is
                // out of scope here; an entry that fails to parse is logged and dropped.
                if (data != null) {
                    compensationQueueManager.addToCompensationQueueWithRetryCount(data.getStartTime(), data.getEndTime(), data.getRetryCount() + 1);
                }
            }

            // 获取下一个时间段
            timeRangeData = compensationQueueManager.getFromCompensationQueue();
        }
    }

    /**
     * 执行数据获取和处理的核心逻辑
     */
    private boolean executeDataFetchAndProcess(LocalDateTime startTime, LocalDateTime endTime, String taskId) {
        // Fetches one window, saves each record with its card data, records the counts, then sends
        // SMS for the window. The return value says whether the window counts as done or needs
        // compensation.
        log.info("======== 开始执行导管出院记录任务: {} ========", taskId);

        try {
            // 1. 获取新增的出院记录数据
            List<CatheterDischargeApiResponse.Record> newRecords = fetchNewCatheterDischargeDataForTimeRange(startTime, endTime);

            // null means the API call failed or was rejected: the window is reported as failed, so
            // it is queued for compensation. An empty list means no data.
            if (newRecords == null) {
                return false;
            }
            if (newRecords.isEmpty()) {
                log.info("时间段 {} - {} 未获取到导管出院数据", startTime, endTime);
                // No data counts as success, so an empty window is never queued for compensation
                // and no SMS step runs for it.
                return true;
            }

            log.info("获取到{}条导管出院记录，时间段: {} - {}", newRecords.size(), startTime, endTime);

            // 2. 遍历数据，调用卡管理接口，保存数据
            int successCount = 0;
            int failedCount = 0;

            for (CatheterDischargeApiResponse.Record record : newRecords) {
                try {
                    // 逐条处理，统计成功失败数量
                    boolean processed = processRecordWithResult(record);
                    if (processed) {
                        successCount++;
                    } else {
                        failedCount++;
                    }
                } catch (Exception e) {
                    log.error("处理记录失败: {}", record.getNursRecItemId(), e);
                    // Failures and exceptions are counted the same way, and a record that throws
                    // does not stop the loop from moving to the next one.
                    failedCount++;
                }
            }

            // 更新任务统计
            taskStatusManager.updateTaskStats(taskId, newRecords.size(), successCount, failedCount);

            // 3. 获取新增的推送记录，并移除重复的手机号，然后推送短信调用推送接口发送短信
            pushSmsMessagesForTimeRange(startTime, endTime);

            // The SMS step above runs only after every record in the window has been attempted.
            // Its outcome does not affect the return value, because pushSmsMessagesForTimeRange
            // logs and swallows its own errors.
            log.info("任务执行完成: {}, 成功: {}, 失败: {}", taskId, successCount, failedCount);
            // A window fails only when no record was saved and at least one failed. For example, 3
            // records with 1 saved and 2 failed return true and are not retried, while 0 saved and
            // 2 failed return false and go to compensation.
            return successCount > 0 || failedCount == 0; // 至少有一条成功或者没有失败记录才算成功

        } catch (Exception e) {
            log.error("任务执行异常: {}", taskId, e);
            // Any exception here, including one from updateTaskStats, marks the whole window
            // failed even if some records were already saved; a retry fetches and submits every
            // record of the window again.
            return false;
        } finally {
            log.info("======== 导管出院记录任务完成: {} ========", taskId);
        }
    }

    /**
     * 获取新增的导管出院数据（带时间段参数）
     */
    private List<CatheterDischargeApiResponse.Record> fetchNewCatheterDischargeDataForTimeRange(LocalDateTime startTime, LocalDateTime endTime) {
        // An exception while building or sending the request also returns null, which the caller
        // turns into a compensation entry.
        try {
            // 构建请求体
            CatheterDischargeApiRequest request = new CatheterDischargeApiRequest();
            CatheterDischargeApiRequest.Body body = new CatheterDischargeApiRequest.Body();

            // 使用传入的时间段参数
            body.setStartTime(startTime.format(DATETIME_FORMATTER));
            body.setEndTime(endTime.format(DATETIME_FORMATTER));
            body.setIdCard(""); // idCard为空时获取所有数据

            request.setBody(body);
            request.setChannel("nursing-care-service");
            request.setChannelName("护理服务");
            // This request uses a hyphenated UUID and its own channel values, unlike the
            // 32-character ids built for the other requests below.
            request.setTransactionId(UUID.randomUUID().toString());

            log.info("调用外部API获取导管出院数据，时间范围: {} - {}", startTime, endTime);

            // 调用外部API
            CatheterDischargeApiResponse response = externalApiFeignClient.getCatheterDischarge(request);

            // Only code "1" with a non-null record list counts as data. Code "1" without records is
            // empty; any other response is a failure (null).
            if (response != null && "1".equals(response.getCode()) && response.getBody() != null && response.getBody().getRecords() != null) {
                log.info("成功获取导管出院数据，记录数: {}", response.getBody().getRecords().size());
                return response.getBody().getRecords();
            } else {
                log.warn("获取导管出院数据失败或无数据，响应: {}", response);
                return response != null && "1".equals(response.getCode()) ? Collections.emptyList() : null;
            }

        } catch (Exception e) {
            log.error("调用外部API获取导管出院数据异常，时间范围: {} - {}", startTime, endTime, e);
            return null;
        }
    }

    /**
     * 获取新增的导管出院数据
     */
    private List<CatheterDischargeApiResponse.Record> fetchNewCatheterDischargeData() {

        // Unlike the windowed fetch, this variant queries a sliding hour ending at the current
        // second. It maps every failure, including non-"1" codes and exceptions, to an empty list,
        // so a caller cannot tell a failed call from an empty hour.
        try {
            // 计算查询时间范围：过去一小时到当前时间（24小时制精确到秒）
            LocalDateTime endTime = LocalDateTime.now();
            LocalDateTime startTime = endTime.minusHours(1);

            CatheterDischargeApiRequest request = new CatheterDischargeApiRequest();
            CatheterDischargeApiRequest.Body body = new CatheterDischargeApiRequest.Body();

            // 设置查询条件
            body.setStartTime(startTime.format(DATETIME_FORMATTER));
            body.setEndTime(endTime.format(DATETIME_FORMATTER));
            body.setIdCard(""); // idCard为空时获取所有数据

            request.setBody(body);
            request.setChannel("DOCTOR_WX");
            request.setChannelName("DOCTOR_WX");
            // 生成32位的transactionId
            request.setTransactionId(UUID.randomUUID().toString().replace("-", ""));
            log.info("调用外部API获取导管出院数据，时间范围：{} - {}", body.getStartTime(), body.getEndTime());
            CatheterDischargeApiResponse response = externalApiFeignClient.getCatheterDischarge(request);

            if (response == null || !"1".equals(response.getCode())) {
                log.error("调用外部API失败，响应：{}", response);
                return Collections.emptyList();
            }

            if (response.getBody() == null || response.getBody().getRecords() == null) {
                log.info("外部API返回空数据");
                return Collections.emptyList();
            }

            return response.getBody().getRecords();

        } catch (Exception e) {
            log.error("获取导管出院数据失败", e);
            return Collections.emptyList();
        }
    }

    /**
     * 处理带结果统计的单条记录
     */
    private boolean processRecordWithResult(CatheterDischargeApiResponse.Record record) {
        try {
            log.info("处理导管出院记录：患者姓名={}, 身份证号={}", record.getPatientName(), record.getIdCard());

            // 根据姓名和身份证号调用registerOrBindCard接口获取卡信息
            CardDetailsInfoRespVO cardInfo = getCardInfo(record.getPatientName(), record.getIdCard());

            // The card lookup comes first because the saved record takes its card number and phone
            // from it; without a card, nothing is saved and the record counts as failed.
            if (cardInfo == null) {
                log.warn("未获取到患者卡信息，患者姓名：{}, 身份证号：{}", record.getPatientName(), record.getIdCard());
                return false;
            }

            // 使用事务方法保存数据
            return saveRecordInTransaction(record, cardInfo);

        } catch (Exception e) {
            // Exceptions rethrown by saveRecordInTransaction end here and become a false result,
            // so they never reach the caller's loop.
            log.error("处理导管出院记录失败，患者：{}", record.getPatientName(), e);
            return false;
        }
    }

    /**
     * 单个记录数据库操作添加事务控制
     */
    @Transactional(rollbackFor = Exception.class)
    private boolean saveRecordInTransaction(CatheterDischargeApiResponse.Record record, CardDetailsInfoRespVO cardInfo) {
        // Returns the service's success flag. A false response is an ordinary failure, while any
        // exception during building or saving is logged and rethrown to processRecordWithResult.
        try {
            // 构建导管出院记录对象
            CatheterDischarge catheterDischarge = buildCatheterDischarge(record, cardInfo);

            // 调用接口保存数据
            BaseResponse<Boolean> saveResult = catheterDischargeService.addCatheterDischarge(catheterDischarge);

            // A null saveResult would throw here and take the catch path below, like any other
            // exception.
            if (saveResult.isSuccess()) {
                log.info("导管出院记录保存成功，患者：{}", record.getPatientName());
                return true;
            } else {
                log.error("导管出院记录保存失败，患者：{}, 错误：{}", record.getPatientName(), saveResult.getMsg());
                return false;
            }
        } catch (Exception e) {
            log.error("保存导管出院记录事务失败，患者：{}", record.getPatientName(), e);
            throw e; // 重新抛出异常
        }
    }

    /**
     * 处理单个导管出院记录
     */
    private void processRecord(CatheterDischargeApiResponse.Record record) {
        // Discards the result, so a caller of this wrapper gets only the logging done inside
        // processRecordWithResult.
        processRecordWithResult(record);
    }

    /**
     * 获取卡信息
     */
    private CardDetailsInfoRespVO getCardInfo(String patientName, String idCard) {
        // Registers or binds a card by name and ID number and returns its details. A null
        // response, an unsuccessful response, missing data or an exception all yield null, which
        // the caller treats as a failed record.
        try {
            RegisterCardReqVO registerCardReqVO = new RegisterCardReqVO();
            registerCardReqVO.setCredNo(idCard);
            registerCardReqVO.setPatientName(patientName);
            registerCardReqVO.setOrganCode("110"); //机构代码 写死
            registerCardReqVO.setOrganName("示范诊疗中心"); //机构名称 写死
            registerCardReqVO.setAppCode("YOUR_APP_CODE"); //应用代码 写死
            // The credential and card type fields are fixed, so every lookup uses the same types
            // whatever the record holds.
            registerCardReqVO.setCredTypeName("身份证");
            registerCardReqVO.setCredTypeCode("01");
            registerCardReqVO.setCardTypeCode("1702");
            registerCardReqVO.setCardTypeName("就诊卡");

            BaseResponse<CardDetailsInfoRespVO> response = cardServiceApiFeignClient.registerOrBindCard(registerCardReqVO);

            if (response == null) {
                log.error("调用registerOrBindCard接口返回null，患者姓名：{}, 身份证号：{}", patientName, idCard);
                return null;
            }

            if (!response.isSuccess() || response.getData() == null) {
                log.error("获取患者卡信息失败，患者姓名：{}, 身份证号：{}, 错误信息：{}",
                        patientName, idCard, response.getMsg());
                return null;
            }

            CardDetailsInfoRespVO cardDetailsInfoRespVO = response.getData();
            log.info("成功获取患者卡信息，患者姓名：{}, 身份证号：{}, 卡号：{}", patientName, idCard, cardDetailsInfoRespVO.getCardNo());
            return cardDetailsInfoRespVO;

        } catch (Exception e) {
            log.error("获取患者卡信息异常，患者姓名：{}, 身份证号：{}", patientName, idCard, e);
            return null;
        }
    }

    /**
     * 构建导管出院记录对象
     */
    private CatheterDischarge buildCatheterDischarge(CatheterDischargeApiResponse.Record record, CardDetailsInfoRespVO cardInfo) {
        CatheterDischarge catheterDischarge = new CatheterDischarge();
        catheterDischarge.setPatientName(record.getPatientName());
        // Null times stay null. Non-null values go through Timestamp.valueOf, and any exception
        // from that conversion propagates to the catch in saveRecordInTransaction.
        catheterDischarge.setRecordTime(record.getRecordTime() != null ? Timestamp.valueOf(record.getRecordTime()) : null);
        catheterDischarge.setNursRecItemId(record.getNursRecItemId());
        catheterDischarge.setDischargeTime(record.getDischargeTime() != null ? Timestamp.valueOf(record.getDischargeTime()) : null);
        catheterDischarge.setCatheterName(record.getCatheterName());
        catheterDischarge.setCatheterScore(record.getCatheterScore());
        catheterDischarge.setInHospNo(record.getInHospNo());
        catheterDischarge.setConsciousness(record.getConsciousness());
        catheterDischarge.setNurse(record.getNurse());
        catheterDischarge.setIdCard(record.getIdCard());
        catheterDischarge.setGender(record.getGender());
        catheterDischarge.setMeasures(record.getMeasures());

        // 设置从卡信息获取的字段
        if (cardInfo != null) {
            // On the processRecordWithResult path, cardInfo has already been checked for null. The
            // card number becomes cardId and the card's phone becomes tel, which the SMS step
            // later groups by.
            catheterDischarge.setCardId(cardInfo.getCardNo());
            catheterDischarge.setTel(cardInfo.getTel());
        }

        // 设置默认值
        catheterDischarge.setPushMsgStatus(PUSH_STATUS_NOT_SENT);
        // Every new record starts as not sent (0), which makes it a candidate for the SMS step;
        // the create and update times share one instant.
        Date now = new Date();
        catheterDischarge.setCreateTime(now);
        catheterDischarge.setUpdateTime(now);

        return catheterDischarge;
    }

    /**
     * 推送短信消息（带时间段参数，并移除重复手机号）
     */
    private void pushSmsMessagesForTimeRange(LocalDateTime startTime, LocalDateTime endTime) {
        // Loads unsent records, keeps those whose discharge time falls in [startTime, endTime),
        // and texts each distinct phone once. An error while loading or filtering is logged and
        // ends the step without reaching the caller.
        try {
            log.info("开始推送时间段 {} - {} 的短信消息", startTime, endTime);

            // 获取未推送的记录
            CatheterDischarge catheterDischarge = new CatheterDischarge();
            catheterDischarge.setPushMsgStatus(PUSH_STATUS_NOT_SENT);

            BaseResponse<List<CatheterDischarge>> response = catheterDischargeService.getCatheterDischargeByCondition(catheterDischarge);

            if (!response.isSuccess() || response.getData() == null) {
                log.info("未找到需要推送的记录");
                return;
            }

            // 过滤指定时间段内的记录
            List<CatheterDischarge> timeRangeRecords = response.getData().stream().filter(record -> {
                // Status is checked again although the query already asked for unsent records, so
                // the filter holds however the service applies the condition.
                if (record.getPushMsgStatus() != PUSH_STATUS_NOT_SENT) {
                    return false;
                }

                // 如果有出院时间，检查是否在指定时间段内
                if (record.getDischargeTime() != null) {
                    // The conversion goes through the system default zone, so the discharge time
                    // is compared in the same local time as the window bounds taken from
                    // LocalDateTime.now().
                    LocalDateTime dischargeTime = record.getDischargeTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
                    // Half-open test: a record discharged at exactly 10:00 belongs to the 10:00 to
                    // 11:00 window, not to 09:00 to 10:00.
                    return !dischargeTime.isBefore(startTime) && dischargeTime.isBefore(endTime);
                }

                // Records without a discharge time never match any window, so they keep status 0
                // and are not texted here.
                return false;
            }).collect(Collectors.toList());

            if (timeRangeRecords.isEmpty()) {
                log.info("时间段 {} - {} 内没有需要推送的记录", startTime, endTime);
                return;
            }

            // 获取去重的手机号列表
            Set<String> phoneNumbers = timeRangeRecords.stream().map(CatheterDischarge::getTel).filter(tel -> tel != null && !tel.trim().isEmpty()).collect(Collectors.toSet());

            // Phones are deduplicated and blanks removed, so three unsent records sharing one
            // number produce one SMS; records without a phone are never texted or updated by this
            // step.
            log.info("时间段 {} - {} 需要推送的去重手机号数量：{}", startTime, endTime, phoneNumbers.size());

            // 逐个推送
            for (String phoneNumber : phoneNumbers) {
                // Each phone is pushed and updated on its own, and a failure for one number is
                // handled inside the call without stopping the others.
                pushSmsAndUpdateStatusAtomically(phoneNumber, startTime, endTime);
            }

        } catch (Exception e) {
            log.error("推送时间段 {} - {} 的短信消息失败", startTime, endTime, e);
        }
    }

    /**
     * 推送短信消息
     */
    private void pushSmsMessages() {
        // A variant without a window: it texts every distinct phone among all unsent records, then
        // marks all of that phone's unsent records as success or failure, whatever their discharge
        // time.
        try {
            log.info("开始推送短信消息");

            // 获取未推送的记录
            CatheterDischarge condition = new CatheterDischarge();
            condition.setPushMsgStatus(PUSH_STATUS_NOT_SENT);

            BaseResponse<List<CatheterDischarge>> response = catheterDischargeService.getCatheterDischargeByCondition(condition);

            if (!response.isSuccess() || response.getData() == null) {
                log.info("未找到需要推送的记录");
                return;
            }

            List<CatheterDischarge> unpushedRecords = response.getData();

            // 获取去重的手机号列表
            Set<String> phoneNumbers = unpushedRecords.stream().map(CatheterDischarge::getTel).filter(tel -> tel != null && !tel.trim().isEmpty()).collect(Collectors.toSet());

            log.info("需要推送的去重手机号数量：{}", phoneNumbers.size());

            // 逐个推送
            for (String phoneNumber : phoneNumbers) {
                boolean pushSuccess = pushSmsToPhone(phoneNumber);

                if (pushSuccess) {
                    // 推送成功，更新该手机号下所有记录的状态
                    updatePushStatusByPhone(phoneNumber, PUSH_STATUS_SUCCESS);
                    log.info("手机号{}推送成功", phoneNumber);
                } else {
                    // 推送失败，更新该手机号下所有记录的状态
                    updatePushStatusByPhone(phoneNumber, PUSH_STATUS_FAILED);
                    log.error("手机号{}推送失败", phoneNumber);
                }
            }

        } catch (Exception e) {
            log.error("推送短信消息失败", e);
        }
    }

    /**
     * 推送短信到指定手机号
     */
    private boolean pushSmsToPhone(String phoneNumber) {
        // The request carries only the recipient and a fixed system code. Success requires code
        // "1" and a non-null body; every other response, or an exception, gives false.
        try {
            SmsPushRequest request = new SmsPushRequest();
            SmsPushRequest.Body body = new SmsPushRequest.Body();
            body.setReceiveUser(phoneNumber);
            body.setSysCode("YOUR_SYS_CODE");

            request.setBody(body);
            request.setChannel("DOCTOR_WX");
            request.setChannelName("DOCTOR_WX");
            // 生成32位的transactionId
            request.setTransactionId(UUID.randomUUID().toString().replace("-", ""));
            log.info("推送短信到手机号：{}", phoneNumber);

            SmsPushResponse response = externalApiFeignClient.pushSms(request);

            if (response != null && "1".equals(response.getCode()) && response.getBody() != null) {
                log.info("短信推送成功，手机号：{}, 发送时间：{}", phoneNumber, response.getBody().getSendTime());
                return true;
            } else {
                log.error("短信推送失败，手机号：{}, 响应：{}", phoneNumber, response);
                return false;
            }

        } catch (Exception e) {
            log.error("推送短信到手机号{}时发生异常", phoneNumber, e);
            return false;
        }
    }

    /**
     * 根据手机号更新推送状态
     */
    private void updatePushStatusByPhone(String phoneNumber, Integer pushStatus) {
        // Queries the phone's unsent records and updates them one by one by id. Each update is a
        // separate service call, so an exception partway stops the loop and is only logged.
        try {
            // 获取该手机号下所有未推送的记录
            CatheterDischarge condition = new CatheterDischarge();
            condition.setTel(phoneNumber);
            condition.setPushMsgStatus(PUSH_STATUS_NOT_SENT);

            BaseResponse<List<CatheterDischarge>> response = catheterDischargeService.getCatheterDischargeByCondition(condition);

            if (response.isSuccess() && response.getData() != null) {
                for (CatheterDischarge record : response.getData()) {
                    catheterDischargeService.updatePushMsgStatus(record.getId(), pushStatus);
                }
                log.info("更新手机号{}的推送状态为{}，共{}条记录", phoneNumber, pushStatus, response.getData().size());
            }

        } catch (Exception e) {
            log.error("更新手机号{}的推送状态失败", phoneNumber, e);
        }
    }

    /**
     * 根据手机号和时间段更新推送状态
     */
    private void updatePushStatusByPhoneAndTimeRange(String phoneNumber, LocalDateTime startTime, LocalDateTime endTime, Integer pushStatus) {
        // Loads records with a blank condition object and filters them in memory by phone, unsent
        // status and the same half-open discharge window used to pick numbers. Only the records
        // behind this SMS change status; the same phone's records in other windows keep status 0.
        try {
            BaseResponse<List<CatheterDischarge>> response = catheterDischargeService.getCatheterDischargeByCondition(new CatheterDischarge());

            if (response.isSuccess() && response.getData() != null) {
                List<CatheterDischarge> targetRecords = response.getData().stream().filter(record -> {
                    // phoneNumber comes from a set with nulls and blanks removed, so calling
                    // equals on it handles records whose tel is null.
                    if (!phoneNumber.equals(record.getTel())) {
                        return false;
                    }

                    if (record.getPushMsgStatus() != PUSH_STATUS_NOT_SENT) {
                        return false;
                    }

                    if (record.getDischargeTime() != null) {
                        LocalDateTime dischargeTime = record.getDischargeTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
                        return !dischargeTime.isBefore(startTime) && dischargeTime.isBefore(endTime);
                    }

                    return false;
                }).collect(Collectors.toList());

                // Each update is a separate service call, and the count logged afterwards is the
                // number of matched records, not of confirmed updates.
                for (CatheterDischarge record : targetRecords) {
                    catheterDischargeService.updatePushMsgStatus(record.getId(), pushStatus);
                }

                log.info("更新手机号{}在时间段{}-{}的推送状态为{}，共{}条记录", phoneNumber, startTime, endTime, pushStatus, targetRecords.size());
            }

        } catch (Exception e) {
            log.error("更新手机号{}在时间段{}-{}的推送状态失败", phoneNumber, startTime, endTime, e);
        }
    }

    /**
     * 推送短信并更新状态
     */
    private void pushSmsAndUpdateStatusAtomically(String phoneNumber, LocalDateTime startTime, LocalDateTime endTime) {
        // pushSmsToPhone already turns errors into false, so this catch sees only exceptions that
        // escape the status update. It then tries once more to mark the records failed, and an
        // error on that second attempt is only logged.
        try {
            log.info("开始推送手机号: {}", phoneNumber);

            // 调用短信推送接口
            boolean pushSuccess = pushSmsToPhone(phoneNumber);

            // 根据推送结果更新状态
            updatePushStatusInTransaction(phoneNumber, startTime, endTime, pushSuccess);

        } catch (Exception e) {
            log.error("手机号{}推送失败", phoneNumber, e);
            // 即使推送异常，也要更新状态为失败
            try {
                updatePushStatusInTransaction(phoneNumber, startTime, endTime, false);
            } catch (Exception updateEx) {
                log.error("更新失败状态时发生异常", updateEx);
            }
        }
    }

    /**
     * 在事务中更新推送状态
     */
    @Transactional(rollbackFor = Exception.class)
    private void updatePushStatusInTransaction(String phoneNumber, LocalDateTime startTime, LocalDateTime endTime, boolean pushSuccess) {
        // Maps the push result to status 1 or 2 and applies it to the phone's unsent records in
        // the window. updatePushStatusByPhoneAndTimeRange catches its own exceptions, so failures
        // there are logged rather than reaching this catch.
        try {
            int status = pushSuccess ? PUSH_STATUS_SUCCESS : PUSH_STATUS_FAILED;
            updatePushStatusByPhoneAndTimeRange(phoneNumber, startTime, endTime, status);

            if (pushSuccess) {
                log.info("手机号{}推送成功并更新状态", phoneNumber);
            } else {
                log.error("手机号{}推送失败并更新状态", phoneNumber);
            }
        } catch (Exception e) {
            log.error("更新手机号{}推送状态事务失败", phoneNumber, e);
            throw e; // 重新抛出异常
        }
    }
}
