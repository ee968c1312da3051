/*
 * Returns every common and chronic disease entry as DTOs, read in one unfiltered query.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.mapper.CommonSickMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.CommonSickDto;
import com.eltavel.nursingcarenewserver.pojo.entity.CommonSick;
import com.eltavel.nursingcarenewserver.service.CommonSickService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 常见病 服务实现类
 * </p>
 */
@Service
public class CommonSickServiceImpl implements CommonSickService {

    @Resource
    private CommonSickMapper commonSickMapper;

    @Override
    public List<CommonSickDto> findAllDiseaseType() {
        // 常见病与慢性病一起返回，按类型排列
        List<CommonSick> commonSickList = commonSickMapper.selectList(new LambdaQueryWrapper<CommonSick>()
                .orderByAsc(CommonSick::getType, CommonSick::getId));
        // Sorting by type and then id keeps the entries of one type together, in a stable order
        // within each type. Each entity is copied into a fresh DTO, so properties that match by
        // name and type carry over and the rest stay null. An empty table gives an empty list.
        return commonSickList.stream().map(commonSick -> {
            CommonSickDto commonSickDto = new CommonSickDto();
            BeanUtils.copyProperties(commonSick, commonSickDto);
            return commonSickDto;
        }).collect(Collectors.toList());
    }
}
