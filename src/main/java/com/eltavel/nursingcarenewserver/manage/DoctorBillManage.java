/*
 * Credits a doctor for a settled nursing order in three remote steps. It looks up the doctor
 * through DoctorFeignClient, posts a bill detail as JSON to the bill service under the configured
 * domain, then writes the new balance back through the same Feign client. Each step runs only if
 * the one before it succeeded. A failed lookup, a bill reply whose code is not "1", or an
 * exception during the post each returns an error response before the balance is touched.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.dto.AccountSettleNowReqDTO;
import com.eltavel.nursingcarenewserver.pojo.vo.DoctorBillHxgyVo;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewDetailVO;
import com.eltavel.nursingcarenewserver.utils.HttpUtils;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.dto.doctor.UpdateBalanceDTO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DoctorBillManage {

    private static final Logger log = LoggerFactory.getLogger(DoctorBillManage.class);

    /**
     * Sent as servCode on every bill this class posts.
     */
    private static final String SERVER_CODE = "hlzh";

    /**
     * Serves both the doctor lookup and the final balance update.
     */
    @Resource
    private DoctorFeignClient doctorApiClient;

    @Resource
    private ComponentConstant constant;

    @Resource
    private HttpUtils httpUtils;

    /**
     * 调用账单
     * @param req
     * @param dto
     * @return
     */
    public synchronized BaseResponse callAddBill(OverviewDetailVO req, AccountSettleNowReqDTO dto){
        // 先查医生信息：查不到时不入账，避免账单已记录而余额未增加
        DoctorEntityInfoVO doctorEntityInfoVO = getDoctorEntityInfoVO(req.getDoctorId());
        if (doctorEntityInfoVO == null) {
            return BaseResponse.error("查询医生信息失败");
        }

        DoctorBillHxgyVo doctorBillHxgyVo = new DoctorBillHxgyVo();
        // The organ ID must also be non-null, since toString is called on it.
        doctorBillHxgyVo.setObjectId(req.getDoctorId().toString());
        doctorBillHxgyVo.setOrganCode(req.getDoctorOrganId().toString());
        doctorBillHxgyVo.setServCode(SERVER_CODE);
        // The appointment view ID is used as both orderId and transactionId.
        doctorBillHxgyVo.setOrderId(req.getAppointViewId());
        doctorBillHxgyVo.setOrderMoney(req.getTotalPrice());

        // The bill amount is the doctor's income plus the road price, not the order total: 80.00 +
        // 15.00 gives 95.00, while orderMoney keeps totalPrice. Both values must be non-null or
        // add throws outside the try.
        BigDecimal inCome=req.getDoctorIncome().add(req.getRoadPrice());
        doctorBillHxgyVo.setBillMoney(inCome);

        doctorBillHxgyVo.setBillType(1);

        doctorBillHxgyVo.setBillStatus(1);

        doctorBillHxgyVo.setCreator(dto.getOperatorName());

        doctorBillHxgyVo.setTransactionId(req.getAppointViewId());
        doctorBillHxgyVo.setDoctorName(req.getDoctorName());
        doctorBillHxgyVo.setHospitalName(req.getDoctorOrganName());
        doctorBillHxgyVo.setAppCode(dto.getAppCode());

        String url = constant.getDomain()+"/cloud/bill/addBillDetail";

        log.info("===================调用账单服务开始===================");
        log.info("调用的url："+url);
        log.info("传递的参数："+doctorBillHxgyVo.toString());

        // The payload is serialized with fastjson here, separately from the toString text logged
        // above.
        String jsonString = JSONObject.toJSONString(doctorBillHxgyVo);
        try {
            String result = httpUtils.jsonPost(url, jsonString);
            // An empty or malformed reply makes the parse or getCode throw, and the catch turns
            // that into the exception error.
            BaseResponse baseResponse = JSONObject.parseObject(result, BaseResponse.class);
            log.info("返回的结果："+result);
            log.info("===================调用账单服务结束===================");
            // Only the string code "1" counts as success; any other code, including null, stops
            // here so no balance is credited without a recorded bill.
            if (!"1".equals(baseResponse.getCode())){
               return BaseResponse.error("调用账单服务addBillDetail失败");
            }
        } catch (Exception e){
            log.error("调用账单服务addBillDetail异常",e);
            return BaseResponse.error("调用账单服务addBillDetail异常");
        }

        //修改医生账号余额
        // A missing balance counts as zero, so a first credit of 95.00 gives 95.00. The new
        // balance is computed from the value read above and sent as an absolute amount, not as
        // an increment; the method is synchronized so that two settlements in this service do not
        // overwrite each other's credit.
        BigDecimal balance = doctorEntityInfoVO.getBalance()==null?BigDecimal.ZERO:doctorEntityInfoVO.getBalance();
        UpdateBalanceDTO updateBalanceDTO =new UpdateBalanceDTO();
        updateBalanceDTO.setBalance(balance.add(inCome));
        // Narrows the Long doctor ID to int for the DTO.
        updateBalanceDTO.setDoctorId(req.getDoctorId().intValue());

        // Returns the doctor service's response unchanged as the method's result.
        return doctorApiClient.updateDoctorBalance(updateBalanceDTO);
    }

    /**
     * 获得医生信息
     * @param doctorId
     * @return
     */
    private DoctorEntityInfoVO getDoctorEntityInfoVO(Long doctorId){
        BaseDTO baseDTO = new BaseDTO();
        // The Long ID is narrowed to int, as BaseDTO takes an int ID.
        baseDTO.setId(doctorId.intValue());
        BaseResponse<DoctorEntityInfoVO> doctorEntityInfoVOBaseResponse = doctorApiClient.endQueryDoctorDetailInfo(baseDTO);
        // Null data means the doctor was not found, which callAddBill treats as failure.
        return doctorEntityInfoVOBaseResponse.getData();
    }
}
