/*
 * Separate-account record detail access: besides BaseMapper CRUD it reads OverviewDetailVO rows by
 * batch view id or by a list of detail ids, sets one status on many detail ids at once, fetches
 * detail entities by view id and inserts a list.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRecordDetail;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewDetailVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 分账记录详情表 Mapper 接口
 * </p>
 */
@Mapper
public interface SeparateAccountRecordDetailMapper extends BaseMapper<SeparateAccountRecordDetail> {

    /**
     * @description 根据分账记录批次号获取名细数据
     */
    List<OverviewDetailVO> getOverviewDetailVO(String viewId);

    /**
     * @description 根据分账记录id获取名细数据
     */
    List<OverviewDetailVO> getOverviewDetailVOByIdList(@Param("idList") List<Long> idList);

    /**
     * @description 根据分账记录详情id批量更新状态
     */
    int updateBatchStatusById(@Param("idList") List<Long> idList, @Param("status") Integer status);
    List<SeparateAccountRecordDetail> getDetailByViewId(@Param("viewId")String viewId);
    void insertBatch(@Param("list")List<SeparateAccountRecordDetail> list);
}
