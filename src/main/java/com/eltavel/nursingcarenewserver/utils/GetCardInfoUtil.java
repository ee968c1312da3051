/*
 * Wraps the card service Feign client so that callers get a card detail object or null, never an
 * exception. getCardDetailById builds a request from a card id and passes it to getCardDetail.
 * getCardDetailBypaitentId queries by patient id instead. Both lookups log the result and return
 * null when the response has no data or the remote call throws.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.eltavel.nursingcarenewserver.manage.CardServiceApiFeignClient;
import com.ebaiyihui.card.common.vo.CardDetailsInfoReqVO;
import com.ebaiyihui.card.common.vo.CardDetailsInfoRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GetCardInfoUtil {

    private static final Logger log = LoggerFactory.getLogger(GetCardInfoUtil.class);

    @Autowired
    private CardServiceApiFeignClient cardServiceApi;

    /**
     * Returns the response data as it is. Null data is logged and turned into null, and so is any
     * exception from the client. A null response also ends up here, because getData then throws.
     * Callers must check the result for null.
     */
    public CardDetailsInfoRespVO getCardDetail(CardDetailsInfoReqVO cardDetailsInfoReqVO) {
        try{
            BaseResponse<CardDetailsInfoRespVO>  cardBaseResponse = cardServiceApi.getCardDetail(cardDetailsInfoReqVO);
            if (null == cardBaseResponse.getData()) {
                log.error("【卡类型名称查询】 buildPayItemDatasRespVO -> cardService请求数据异常");
                return null;
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = cardBaseResponse.getData();
            log.info("【卡类型名称查询】buildPayItemDatasRespVO -> "+ cardDetailsInfoRespVO);
            return  cardDetailsInfoRespVO;
        } catch (Exception e) {
            log.error("【卡类型名称查询】buildPayItemDatasRespVO -> cardService请求出错" , e);
        }
        return null;
    }

    /**
     * Keeps the same null-on-failure contract as getCardDetail, but looks the card up by patient
     * id instead of by a request object.
     */
    public CardDetailsInfoRespVO getCardDetailBypaitentId(String patientId) {
        try {
            BaseResponse<CardDetailsInfoRespVO>  cardBaseResponse = cardServiceApi.findByPatientId(patientId);
            if (null == cardBaseResponse.getData()) {
                log.error("【通过paitentId获取卡信息】 getCardDetailByPmi -> cardService请求无响应");
                return null;
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = cardBaseResponse.getData();
            if (null == cardDetailsInfoRespVO) {
                log.error("【通过paitentId获取卡信息】  getCardDetailByPmi -> cardService请求数据异常");
                return null;
            }
            log.info("【通过paitentId获取卡信息】  getCardDetailByPmi -> "+ cardDetailsInfoRespVO);
            return cardDetailsInfoRespVO;
        } catch (Exception e) {
            log.error("【通过paitentId获取卡信息】调用cardService -> cardService请求出错" , e);
        }
        return null;
    }

    public CardDetailsInfoRespVO getCardDetailById(String cardId) {
        CardDetailsInfoReqVO cardDetailsInfoReqVO = new CardDetailsInfoReqVO();
        cardDetailsInfoReqVO.setCardId(cardId);
        // Only the card id and the fixed channel code "app" are set before the request goes
        // through getCardDetail's error handling.
        cardDetailsInfoReqVO.setChannelCode("app");
        return getCardDetail(cardDetailsInfoReqVO);
    }


}
