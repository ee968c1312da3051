package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.AlarmRecordDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;

import java.util.List;
import java.util.Map;

/**
 * 警报记录表(AlarmRecord)表服务接口
 */
public interface AlarmRecordService extends IService<AlarmRecord> {

    /**
     * 新增报警记录（未处理），并通知机构管理员
     */
    boolean addAlarmRecord(AlarmRecordDTO alarmRecordDTO);

    /**
     * 将该预约单下未处理的报警置为已处理
     * @param viewId 预约单viewId
     * @param handleResult 处理结果
     */
    boolean updateBatchIsHandledByViewId(String viewId, String handleResult);

    /**
     * 批量查询未处理的报警，按预约单viewId分组
     */
    Map<String, List<AlarmRecord>> getAlarmRecordListByViewId(List<String> viewIds);

    /**
     * 查询该预约单下未处理的报警
     */
    List<AlarmRecord> getAlarmRecordListByViewId(String viewId);
}
