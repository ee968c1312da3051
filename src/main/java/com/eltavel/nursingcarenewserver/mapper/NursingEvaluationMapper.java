/*
 * Gives BaseMapper CRUD for NursingEvaluation rows and declares no methods of its own.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.NursingEvaluation;

import org.mapstruct.Mapper;

@Mapper
public interface NursingEvaluationMapper extends BaseMapper<NursingEvaluation> {
}
