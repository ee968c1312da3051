package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ManagerPool;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveManagerPoolVo;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

/**
 * <p>
 * 管理员池 服务类
 * </p>
 */
public interface ManagerPoolService extends IService<ManagerPool> {

    /**
     * Replaces the managers of the organ with the given list.
     */
    BaseResponse<String> updateManagers(List<SaveManagerPoolVo> saveManagerPoolVoList, Integer organId);
}
