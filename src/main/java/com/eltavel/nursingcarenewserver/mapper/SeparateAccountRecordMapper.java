/*
 * Separate-account record access: BaseMapper CRUD plus an overview list filtered by organ ids, a
 * finish-time range given as strings and a status, a single overview fetched by view id, and a
 * status update keyed by view id.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRecord;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewResVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 分账记录表 Mapper 接口
 * </p>
 */
@Mapper
public interface SeparateAccountRecordMapper extends BaseMapper<SeparateAccountRecord> {
    /**
     * 获取分账记录列表
     */
    List<OverviewResVO> getOverviewResVOPage(@Param("organIds") List<String> organIds,
                                             @Param("finishTimeBegin") String finishTimeBegin,
                                             @Param("finishTimeEnd") String finishTimeEnd,
                                             @Param("status") Integer status);

    /**
     * 获取分账记录详情
     */
    OverviewResVO getOverviewResVO(@Param("viewId") String viewId);
    /**
     * Status is a primitive int here, so it cannot be null, unlike the Integer status filter of
     * the list query.
     */
    void updateStatusByViewId(@Param("viewId")String viewId,@Param("status") int status);

}
