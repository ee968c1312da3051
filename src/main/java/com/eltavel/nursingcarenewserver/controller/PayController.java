/*
 * Handles payment endpoints under /api/v1/pay: starting a payment, the payment callback, a refund
 * request and the refund callback, each forwarded to PayService. The callback and refund endpoints
 * turn the service's Boolean result into a response carrying the PayStatusEnum SUCCESS or FAIL
 * value. The payment callback reports FAIL inside a success envelope, while refund and the refund
 * callback use an error envelope. The class extends BaseResponse so it can call success and error
 * directly.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.pojo.enums.PayStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.PayCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.PayParamVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundCallbackVo;
import com.eltavel.nursingcarenewserver.pojo.vo.RefundVo;
import com.eltavel.nursingcarenewserver.service.PayService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/pay")
@Api(tags = "支付管理API")
public class PayController extends BaseResponse {
    private static final Logger log = LoggerFactory.getLogger(PayController.class);

    @Autowired
    private PayService payService;

    @Autowired
    private OrderMapper orderMapper;

    @Resource
    private ComponentConstant componentConstant;

    @ApiOperation(value = "支付")
    @PostMapping(value = "/pricePay")
    public BaseResponse<JSONObject> pricePay(@RequestHeader("organId") Integer organId,
                                             @RequestBody @Validated PayParamVo payParamVo) {
        // The check is on the body's organId, not on the required organId header. A body without
        // organId stops the request with BusinessException before the service is called.
        if (Objects.isNull(payParamVo.getOrganId())){
            throw new BusinessException("医院ID不能为空");
        }
        // The service's response, including its JSONObject payload, is returned unchanged.
        return payService.pricePay(payParamVo);
    }



    @ApiOperation(value = "支付回调")
    @PostMapping(value = "/callback/payNotify")
    public BaseResponse<String> payCallback(@RequestBody @Validated PayCallbackVo payCallbackVo){
        // The flag only chooses which status value is sent back. Both branches answer with a
        // success envelope, so the payment callback's body is always success-wrapped.
        Boolean flag = payService.payCallback(payCallbackVo);
        if (flag){
            return success(PayStatusEnum.SUCCESS.getValue());
        }
        return success(PayStatusEnum.FAIL.getValue());
    }

    @ApiOperation(value = "退款")
    @PostMapping(value = "/refund")
    public BaseResponse<Object> refund(@RequestBody @Validated RefundVo refundVo){
        Boolean flag = payService.refund(refundVo);
        if (flag) {
            return success(PayStatusEnum.SUCCESS.getValue());
        }
        // Unlike the payment callback, a failed refund goes through error, so callers see a
        // failure envelope carrying the FAIL value.
        return error(PayStatusEnum.FAIL.getValue());
    }

    @ApiOperation(value = "退款回调")
    @PostMapping(value = "/refundCallback")
    public BaseResponse<String> refundCallback(@RequestBody RefundCallbackVo refundCallbackVo) {
        Boolean flag = payService.refundCallback(refundCallbackVo);
        if (flag) {
            return success(PayStatusEnum.SUCCESS.getValue());
        }
        return error(PayStatusEnum.FAIL.getValue());
    }
}
