/*
 * Maintains each platform's (appCode) per-hospital doctor pools and lists them grouped by
 * hospital. A save replaces a hospital's pool wholesale: its rows for the appCode are removed and
 * the submitted doctors are inserted, all in one transaction. Listing splits a comma-separated id
 * string. For each id it reads the non-deleted rows through getDoctorPoolListByOrganId and builds
 * one hospital entry.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.DoctorPoolMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorPoolHospitalListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DoctorPoolListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorPool;
import com.eltavel.nursingcarenewserver.pojo.vo.AddDoctorPoolVo;
import com.eltavel.nursingcarenewserver.pojo.vo.AddDoctorVO;
import com.eltavel.nursingcarenewserver.service.DoctorPoolService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 医生池 服务实现类
 * </p>
 */
@Service
public class DoctorPoolServiceImpl extends ServiceImpl<DoctorPoolMapper, DoctorPool> implements DoctorPoolService {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String addOrUpdateDoctorHospital(List<AddDoctorVO> addDoctorVOList, String appCode) {
        for (AddDoctorVO addDoctorVO : addDoctorVOList) {
            // 删除该医院原有医生，再保存提交的医生
            this.remove(new LambdaQueryWrapper<DoctorPool>()
                    .eq(DoctorPool::getDoctorOrganId, addDoctorVO.getOrganId())
                    .eq(DoctorPool::getAppCode, appCode));
            List<AddDoctorPoolVo> doctorPoolVos = addDoctorVO.getDoctorPoolListDtos();
            if (CollectionUtils.isEmpty(doctorPoolVos)) {
                continue;
            }
            List<DoctorPool> doctorPools = new ArrayList<>();
            for (AddDoctorPoolVo addDoctorPoolVo : doctorPoolVos) {
                DoctorPool doctorPool = new DoctorPool();
                BeanUtils.copyProperties(addDoctorPoolVo, doctorPool);
                doctorPool.setAppCode(appCode);
                doctorPools.add(doctorPool);
            }
            // A failed batch throws, and rollbackFor then undoes the removals and inserts of every
            // hospital in this call, not only the current one.
            if (!this.saveBatch(doctorPools)) {
                throw new RuntimeException("保存医生池失败");
            }
        }
        // The fixed "YES" is returned whenever no exception escaped the loop.
        return "YES";
    }

    @Override
    public List<DoctorPoolHospitalListDto> getDoctorPoolList(String appCode, String organIds) {
        List<DoctorPoolHospitalListDto> list = new ArrayList<>();
        if (StringUtils.isBlank(organIds)) {
            return list;
        }
        // Blank pieces, such as the gap in "1,,2", are skipped. A non-numeric piece makes
        // Integer.valueOf throw NumberFormatException and fails the whole call. A repeated id
        // yields a repeated hospital entry.
        for (String organIdStr : organIds.split(",")) {
            if (StringUtils.isBlank(organIdStr)) {
                continue;
            }
            Integer organId = Integer.valueOf(organIdStr.trim());
            List<DoctorPool> doctorPools = getDoctorPoolListByOrganId(appCode, organId);
            DoctorPoolHospitalListDto hospitalListDto = new DoctorPoolHospitalListDto();
            hospitalListDto.setOrganId(organId);
            hospitalListDto.setAppCode(appCode);
            List<DoctorPoolListDto> doctorPoolListDtos = new ArrayList<>();
            for (DoctorPool doctorPool : doctorPools) {
                DoctorPoolListDto doctorPoolListDto = new DoctorPoolListDto();
                BeanUtils.copyProperties(doctorPool, doctorPoolListDto);
                // the list dto keeps the hospital id as Integer
                doctorPoolListDto.setDoctorOrganId(doctorPool.getDoctorOrganId() == null ? null : doctorPool.getDoctorOrganId().intValue());
                doctorPoolListDtos.add(doctorPoolListDto);
                // The organ name is overwritten on every pass, so it ends as the last doctor's
                // value. A hospital with no doctors still appears, with a null name and an empty
                // list.
                hospitalListDto.setOrganName(doctorPool.getDoctorOrganName());
            }
            hospitalListDto.setDoctorPoolListDtos(doctorPoolListDtos);
            list.add(hospitalListDto);
        }
        return list;
    }

    @Override
    public List<DoctorPool> getDoctorPoolListByOrganId(String appCode, Integer organId) {
        // Only rows whose deleted flag equals 0 are returned. No ordering is applied, so doctor
        // order follows the database.
        return this.list(new LambdaQueryWrapper<DoctorPool>()
                .eq(DoctorPool::getAppCode, appCode)
                .eq(DoctorPool::getDoctorOrganId, organId)
                .eq(DoctorPool::getDeleted, 0));
    }
}
