package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.AlarmRecord;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Besides the BaseMapper methods, marks every unhandled alarm record sharing one view ID as handled,
 * with the given handle result.
 */
@Mapper
public interface AlarmRecordMapper extends BaseMapper<AlarmRecord> {

    /**
     * 批量修改报警处理情况
     * @param viewId 预约单viewId
     * @param handleResult 处理结果
     * @return 更新条数
     */
    int updateBatchIsHandledByViewId(@Param("viewId") String viewId, @Param("handleResult") String handleResult);
}
