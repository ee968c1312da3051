/*
 * pricePay answers a PayParamVo with a JSONObject wrapped in BaseResponse. payCallback, refund and
 * refundCallback each report their outcome as a plain Boolean.
 */
package com.eltavel.nursingcarenewserver.service;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.pojo.vo.PayCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.PayParamVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.ebaiyihui.framework.response.BaseResponse;

public interface PayService {

    BaseResponse<JSONObject> pricePay(PayParamVo payParamVo);

    Boolean payCallback(PayCallbackVo payCallbackVo);

    Boolean refund(RefundVo refundVo);

    Boolean refundCallback(RefundCallbackVo refundCallbackVo);
}
