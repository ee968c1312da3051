package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.BdPayBill;

/**
 * <p>
 * 用户账单信息 Mapper 接口
 * </p>
 */
public interface BdPayBillMapper extends BaseMapper<BdPayBill> {

}
