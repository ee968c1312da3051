/*
 * Stores catheter discharge records from the HIS sync, reads them back by example and updates
 * their push status. addCatheterDischarge first probes selectByCondition with only the nursing
 * record item id set. A record already stored is therefore reported as saved and is not inserted a
 * second time. All three methods wrap the mapper result in a BaseResponse, and a zero row count
 * becomes an error message.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.mapper.CatheterDischargeMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.CatheterDischarge;
import com.eltavel.nursingcarenewserver.service.CatheterDischargeService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 导管出院记录服务实现类
 */
@Service
public class CatheterDischargeServiceImpl implements CatheterDischargeService {

    @Resource
    private CatheterDischargeMapper catheterDischargeMapper;

    @Override
    public BaseResponse<Boolean> addCatheterDischarge(CatheterDischarge catheterDischarge) {
        // The sync reads whole hours again at later ticks: a HIS record already stored is saved once.
        CatheterDischarge stored = new CatheterDischarge();
        stored.setNursRecItemId(catheterDischarge.getNursRecItemId());
        // When the item id is null the duplicate probe is skipped, and every such call inserts a
        // new row.
        if (stored.getNursRecItemId() != null && !catheterDischargeMapper.selectByCondition(stored).isEmpty()) {
            return BaseResponse.success(Boolean.TRUE);
        }
        int inserted = catheterDischargeMapper.insertCatheterDischarge(catheterDischarge);
        if (inserted > 0) {
            return BaseResponse.success(Boolean.TRUE);
        }
        return BaseResponse.error("保存导管出院记录失败");
    }

    @Override
    public BaseResponse<List<CatheterDischarge>> getCatheterDischargeByCondition(CatheterDischarge catheterDischarge) {
        return BaseResponse.success(catheterDischargeMapper.selectByCondition(catheterDischarge));
    }

    @Override
    public BaseResponse<Boolean> updatePushMsgStatus(Long id, Integer pushStatus) {
        // An id that matches no row gives an update count of 0, so this returns the error
        // response.
        int updated = catheterDischargeMapper.updatePushMsgStatus(id, pushStatus);
        if (updated > 0) {
            return BaseResponse.success(Boolean.TRUE);
        }
        return BaseResponse.error("更新推送状态失败");
    }
}
