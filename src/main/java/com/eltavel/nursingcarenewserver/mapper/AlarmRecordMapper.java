package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;

import org.apache.ibatis.annotations.Mapper;

/**
 * Besides the BaseMapper methods, sets the handled flag on every alarm record sharing one view ID.
 */
@Mapper
public interface AlarmRecordMapper extends BaseMapper<AlarmRecord> {

    /**
     * 批量修改报警处理情况
     * @param viewId
     * @param isHandled
     * @return
     */
    int updateBatchIsHandledByViewId(String viewId, String isHandled);
}
