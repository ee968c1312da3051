/*
 * Stores device alarms and reads back the unhandled ones. addAlarmRecord saves a new alarm as
 * unhandled and posts a DoctorAlarmEvent carrying the alarm's viewId through EventManager. That
 * viewId is the key the handling and lookup methods use afterwards. Both lookups return only rows
 * that are neither deleted nor handled, so alarms marked by updateBatchIsHandledByViewId drop out
 * of them.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.eventbus.EventManager;
import com.eltavel.nursingcarenewserver.eventbus.event.DoctorAlarmEvent;
import com.eltavel.nursingcarenewserver.mapper.AlarmRecordMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.AlarmRecordDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;
import com.eltavel.nursingcarenewserver.service.AlarmRecordService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 警报记录表(AlarmRecord)表服务实现类
 */
@Service
public class AlarmRecordServiceImpl extends ServiceImpl<AlarmRecordMapper, AlarmRecord> implements AlarmRecordService {

    /**
     * Used for the insert and the batch handled update, while both queries go through the
     * baseMapper inherited from ServiceImpl.
     */
    @Resource
    private AlarmRecordMapper alarmRecordMapper;

    @Resource
    private EventManager eventManager;


    @Override
    public boolean addAlarmRecord(AlarmRecordDTO alarmRecordDTO) {
        AlarmRecord alarmRecord = new AlarmRecord();
        alarmRecord.setViewId(alarmRecordDTO.getViewId());
        alarmRecord.setAlarmType(alarmRecordDTO.getAlarmType());
        alarmRecord.setAlarmLevel(alarmRecordDTO.getAlarmLevel());
        alarmRecord.setDeviceId(alarmRecordDTO.getDeviceId());
        alarmRecord.setLatitude(alarmRecordDTO.getLatitude());
        alarmRecord.setLongitude(alarmRecordDTO.getLongitude());
        alarmRecord.setAlarmPerson(alarmRecordDTO.getAlarmPerson());
        alarmRecord.setAlarmPhone(alarmRecordDTO.getAlarmPhone());
        alarmRecord.setEmergencyContactPhone(alarmRecordDTO.getEmergencyContactPhone());
        // New alarms start with isHandled 0, the value both lookups filter on.
        alarmRecord.setIsHandled(0);
        int insert = alarmRecordMapper.insert(alarmRecord);

        // The event is posted whatever row count the insert returned, so listeners are notified
        // even when this method returns false.
        DoctorAlarmEvent doctorAlarmEvent = new DoctorAlarmEvent();
        doctorAlarmEvent.setAppintViewId(alarmRecordDTO.getViewId());
        eventManager.post(doctorAlarmEvent);


        return insert == 1;
    }

    @Override
    public boolean updateBatchIsHandledByViewId(String viewId,String handleResult) {
        // Returns true when at least one alarm of the viewId was marked handled.
        return alarmRecordMapper.updateBatchIsHandledByViewId(viewId,handleResult) > 0;
    }

    @Override
    public Map<String, List<AlarmRecord>> getAlarmRecordListByViewId(List<String> viewIds) {
        // Filters to non-deleted, unhandled alarms whose viewId is in the list, then groups them
        // by viewId. A viewId with no matching alarm has no key in the map, rather than an empty
        // list.
        LambdaQueryWrapper<AlarmRecord> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(AlarmRecord::getIsDeleted, 0);
        lambdaQueryWrapper.eq(AlarmRecord::getIsHandled, 0);
        lambdaQueryWrapper.in(AlarmRecord::getViewId, viewIds);
        List<AlarmRecord> alarmRecords = this.baseMapper.selectList(lambdaQueryWrapper);
        return alarmRecords.stream().collect(Collectors.groupingBy(AlarmRecord::getViewId));
    }

    @Override
    public List<AlarmRecord> getAlarmRecordListByViewId(String viewId) {
        // Applies the same filters for a single viewId and returns the flat list, which is empty
        // when nothing matches.
        LambdaQueryWrapper<AlarmRecord> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(AlarmRecord::getIsDeleted, 0);
        lambdaQueryWrapper.eq(AlarmRecord::getIsHandled, 0);
        lambdaQueryWrapper.eq(AlarmRecord::getViewId, viewId);
        return this.baseMapper.selectList(lambdaQueryWrapper);
    }
}
