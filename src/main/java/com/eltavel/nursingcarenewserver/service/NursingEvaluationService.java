package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.NursingEvaluationDto;
import com.eltavel.nursingcarenewserver.pojo.entity.NursingEvaluation;
import com.eltavel.nursingcarenewserver.pojo.vo.NursingEvaluationVo;
import com.ebaiyihui.framework.response.BaseResponse;

/**
 * 描述： 护理评估服务
 */
public interface NursingEvaluationService extends IService<NursingEvaluation> {

    /**
     * 添加护理过程记录
     * @param nursingEvaluationVo
     */
    void addRecord(NursingEvaluationVo nursingEvaluationVo);

    /**
     * 添加护理前评估
     * @param nursingEvaluationVo
     * @return
     */
    String addEvaluation(NursingEvaluationVo nursingEvaluationVo);

    /**
     * 获取护理前评估/过程记录
     * @param appointmentViewId 预约单viewId
     * @return
     */
    NursingEvaluationDto getNursingEvaluation(String appointmentViewId);

    /**
     * 护理前评估审核不通过退款
     * @param appointmentViewId 预约单viewId
     * @param appCode
     * @return
     */
    BaseResponse<String> doctorEvaluationReject(String appointmentViewId, String appCode);
}
