/*
 * Replaces one organisation's manager list in a single transaction: all its rows are deleted, then
 * the submitted managers are batch-inserted. The delete runs before the empty check, so an empty
 * or null list leaves the organisation with no managers and still reports success.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ManagerPoolMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ManagerPool;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveManagerPoolVo;
import com.eltavel.nursingcarenewserver.service.ManagerPoolService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 管理员池 服务实现类
 * </p>
 */
@Service
public class ManagerPoolServiceImpl extends ServiceImpl<ManagerPoolMapper, ManagerPool> implements ManagerPoolService {

    @Resource
    private ManagerPoolMapper managerPoolMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateManagers(List<SaveManagerPoolVo> saveManagerPoolVoList, Integer organId) {
        // 删除该机构原有管理员，再保存提交的管理员
        managerPoolMapper.deleteByOrganId(organId);
        if (CollectionUtils.isEmpty(saveManagerPoolVoList)) {
            return BaseResponse.success();
        }
        List<ManagerPool> managerPools = new ArrayList<>();
        for (SaveManagerPoolVo saveManagerPoolVo : saveManagerPoolVoList) {
            ManagerPool managerPool = new ManagerPool();
            // organId is not written onto the new rows. Each row holds only what is copied from
            // its VO, so the VOs must carry the organisation id themselves.
            BeanUtils.copyProperties(saveManagerPoolVo, managerPool);
            managerPools.add(managerPool);
        }
        if (!this.saveBatch(managerPools)) {
            // Throwing also rolls back the earlier delete, so a failed save leaves the old
            // managers in place.
            throw new RuntimeException("保存管理员失败");
        }
        return BaseResponse.success();
    }
}
