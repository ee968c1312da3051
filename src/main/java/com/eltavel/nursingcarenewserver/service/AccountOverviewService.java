package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.dto.AccountSettleNowReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.AddAccountRoadFeeDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.OverviewReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.UpdateOrderAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.vo.AccountDetailResVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewResVO;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

/**
 * @Description 分账总览服务类接口
 * @ClassName AccountOverviewService
 */
public interface AccountOverviewService {

    /**
     * 分页查询分账批次(概览)
     */
    PageResult<OverviewResVO> getOverviewResVOPage(OverviewReqDTO reqDTO);

    /**
     * 根据分账批次号查询分账详情
     */
    AccountDetailResVO getAccountDetailResVO(String viewId);

    /**
     * 修改分账订单详情的分账规则
     */
    boolean updateOrderAccountRule(UpdateOrderAccountRuleDTO updateOrderAccountRuleDTO);

    /**
     * 分账订单详情添加路费
     */
    boolean addAccountRoadFee(AddAccountRoadFeeDTO addAccountRoadFeeDTO);

    /**
     * 立即结算/批量结算
     */
    BaseResponse settleNowToAccount(AccountSettleNowReqDTO reqDTO);

    /**
     * 订单完成后生成分账订单及其详情数据
     */
    boolean orderFinishToAccountRecord(Orders order);
}
