/*
 * Gives BaseMapper CRUD for ManagerPool rows plus a delete by organization ID, which returns the
 * affected row count as an int.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ManagerPool;

public interface ManagerPoolMapper extends BaseMapper<ManagerPool> {


    /**
     * 描述:
     * 〈根据机构id删除〉
     *
     * @param organId
     * @return int
     */

    int deleteByOrganId(Integer organId);
}
