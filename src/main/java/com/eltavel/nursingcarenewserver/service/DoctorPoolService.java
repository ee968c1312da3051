package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorPoolListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.vo.AddDoctorPoolVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateDoctorPoolVo;

import java.util.List;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface DoctorPoolService extends IService<DoctorPool> {

    /**
     * Adds a whole list in one call.
     */
    String addDoctorPool(List<AddDoctorPoolVo> addDoctorPoolVos);

    /**
     * Updates a whole list in one call.
     */
    String updateDoctorPool(List<UpdateDoctorPoolVo> updateDoctorPoolVos);

    List<DoctorPoolListDto> getDoctorPoolList();

    /**
     * The doctor id is a Long here, while other services pass doctor ids as String, so convert
     * before calling.
     */
    DoctorPool selectByDoctorId(Long doctorId);
}
