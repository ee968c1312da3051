package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorPoolHospitalListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.vo.AddDoctorVO;

import java.util.List;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface DoctorPoolService extends IService<DoctorPool> {

    /**
     * Replaces, per hospital in the list, that hospital's pooled doctors of the app. Returns
     * "YES" on success.
     */
    String addOrUpdateDoctorHospital(List<AddDoctorVO> addDoctorVOList, String appCode);

    /**
     * The organ ids come comma separated; the doctors are grouped per hospital.
     */
    List<DoctorPoolHospitalListDto> getDoctorPoolList(String appCode, String organIds);

    List<DoctorPool> getDoctorPoolListByOrganId(String appCode, Integer organId);
}
