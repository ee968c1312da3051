/*
 * Manages per-order revenue splitting for doctors. When an order finishes,
 * orderFinishToAccountRecord creates one split record under a freshly generated viewId, plus one
 * detail row per appointment. Each detail carries the first configured split rule and a computed
 * doctor income. The viewId then ties the paging, detail, edit and settlement methods together.
 * Details can be re-ruled or given a road fee one at a time. After that, settleNowToAccount posts
 * unsettled details to the bill centre through DoctorBillManage, marks the successful ones with
 * status 10, and marks the whole record 10 once every detail under its viewId has that status.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.manage.DoctorBillManage;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.mapper.SeparateAccountRecordDetailMapper;
import com.eltavel.nursingcarenewserver.mapper.SeparateAccountRecordMapper;
import com.eltavel.nursingcarenewserver.mapper.SeparateAccountRuleMapper;
import com.eltavel.nursingcarenewserver.pojo.bo.AppointAndProductBO;
import com.eltavel.nursingcarenewserver.pojo.dto.AccountSettleNowReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.AddAccountRoadFeeDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.OverviewReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.UpdateOrderAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRecord;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRecordDetail;
import com.eltavel.nursingcarenewserver.pojo.entity.SeparateAccountRule;
import com.eltavel.nursingcarenewserver.pojo.vo.AccountDetailResVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewDetailVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewResVO;
import com.eltavel.nursingcarenewserver.service.AccountOverviewService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 分账总览服务类接口实现类
 * @ClassName AccountOverviewServiceImpl
 */
@Service
public class AccountOverviewServiceImpl implements AccountOverviewService {

    private static final Logger log= LoggerFactory.getLogger(AccountOverviewServiceImpl.class);
    @Resource
    private SeparateAccountRecordMapper separateAccountRecordMapper;
    @Resource
    private SeparateAccountRecordDetailMapper separateAccountRecordDetailMapper;
    @Resource
    private ProductSubitemMapper productSubitemMapper;
    @Resource
    private DoctorBillManage doctorBillManage;

    @Resource
    private OrderMapper orderMapper;

    @Resource
    private SeparateAccountRuleMapper separateAccountRuleMapper;


    @Override
    public PageResult<OverviewResVO> getOverviewResVOPage(OverviewReqDTO reqDTO) {
        // PageHelper applies paging only to the next query run on this thread, so startPage must
        // stay directly before the mapper call; any query placed in between would be paged
        // instead.
        PageHelper.startPage(reqDTO.getPageNum(),reqDTO.getPageSize());
        List<OverviewResVO> voList= separateAccountRecordMapper.getOverviewResVOPage(reqDTO.getOrganIds(),
                reqDTO.getFinishTimeBegin(),reqDTO.getFinishTimeEnd(),reqDTO.getStatus());
        PageInfo<OverviewResVO> pageInfo= new PageInfo<>(voList);
        PageResult<OverviewResVO> pageResult= new PageResult<>();
        pageResult.setPageNum(pageInfo.getPageNum());
        pageResult.setPageSize(pageInfo.getPageSize());
        Long total = pageInfo.getTotal();
        // The total comes back as a long and is narrowed with intValue to fit PageResult's int
        // field.
        pageResult.setTotal(total.intValue());
        pageResult.setTotalPages(pageInfo.getPages());
        pageResult.setContent(pageInfo.getList());

        return pageResult;
    }

    @Override
    public AccountDetailResVO getAccountDetailResVO(String viewId) {
        OverviewResVO overviewResVO= separateAccountRecordMapper.getOverviewResVO(viewId);
        // Returns null rather than an empty result when the viewId has no overview row, so callers
        // must check for null.
        if(null==overviewResVO){
            return null;
        }
        List<OverviewDetailVO> detailVOList= separateAccountRecordDetailMapper.getOverviewDetailVO(viewId);
        return AccountDetailResVO.builder().overviewResVO(overviewResVO).detailVOList(detailVOList).build();
    }

    @Override
    public boolean updateOrderAccountRule(UpdateOrderAccountRuleDTO updateOrderAccountRuleDTO) {
        // Rule fields are copied onto the loaded entity in memory and only reach the database
        // through the updateById at the end.
        SeparateAccountRecordDetail separateAccountRecordDetail= separateAccountRecordDetailMapper.selectById(updateOrderAccountRuleDTO.getId());
        if(null==separateAccountRecordDetail){
            log.error("根据id查询分账订单详情失败");
            return false;
        }
        separateAccountRecordDetail.setAmountMethodCode(updateOrderAccountRuleDTO.getAmountMethodCode());
        separateAccountRecordDetail.setAmountMethodName(updateOrderAccountRuleDTO.getAmountMethodName());
        separateAccountRecordDetail.setAmountStandard(updateOrderAccountRuleDTO.getAmountStandard());
        separateAccountRecordDetail.setMinAmount(updateOrderAccountRuleDTO.getMinAmount());
        separateAccountRecordDetail.setMaxAmount(updateOrderAccountRuleDTO.getMaxAmount());
        // The income base is the service price of the detail's product subitem. If that subitem is
        // missing, the method returns false before updateById, so the rule fields set above are
        // not saved.
        ProductSubitem productSubitem = productSubitemMapper.selectById(separateAccountRecordDetail.getProductSubitemId());
        if(null==productSubitem){
            log.error("根据id查询套餐包详情失败,修改收益失败");
            return false;
        }
        // 计算医生收入
        BigDecimal accountIncome= calculateAccountIncome(productSubitem.getServicePrice(),
                separateAccountRecordDetail.getAmountMethodCode(),
                separateAccountRecordDetail.getAmountStandard());
        // Income is recomputed from the new method code and standard. For example, method 20 with
        // standard 15 on a price of 200 gives 30.
        separateAccountRecordDetail.setDoctorIncome(accountIncome);
        int updated = separateAccountRecordDetailMapper.updateById(separateAccountRecordDetail);
        return updated>0;
    }

    @Override
    public boolean addAccountRoadFee(AddAccountRoadFeeDTO addAccountRoadFeeDTO) {
        SeparateAccountRecordDetail separateAccountRecordDetail= separateAccountRecordDetailMapper.selectById(addAccountRoadFeeDTO.getId());
        if(null==separateAccountRecordDetail){
            log.error("根据id查询分账订单详情失败");
            return false;
        }
        // Only roadPrice is replaced and doctorIncome keeps its old value, since
        // calculateAccountIncome takes no road fee.
        separateAccountRecordDetail.setRoadPrice(addAccountRoadFeeDTO.getRoadFee());
        int updated = separateAccountRecordDetailMapper.updateById(separateAccountRecordDetail);
        return updated>0;
    }

    @Override
    public BaseResponse settleNowToAccount(AccountSettleNowReqDTO reqDTO) {
        // The overview row must exist for the viewId before anything is settled.
        OverviewResVO overviewResVO= separateAccountRecordMapper.getOverviewResVO(reqDTO.getViewId());
        if(null==overviewResVO){
            return BaseResponse.error("未查询到分账总览数据");
        }
        // 要结算的分账订单详情
        List<OverviewDetailVO> detailVOList;
        // 如果没有传递需要结算的分账订单详情的id,则全部结算
        if(null==reqDTO.getIdList()|| reqDTO.getIdList().isEmpty()){
            // A null or empty idList selects every detail under the viewId; otherwise only the
            // listed detail ids are loaded.
            detailVOList= separateAccountRecordDetailMapper.getOverviewDetailVO(reqDTO.getViewId());
        }else {
            detailVOList= separateAccountRecordDetailMapper.getOverviewDetailVOByIdList(reqDTO.getIdList());
        }
        if(null==detailVOList || detailVOList.isEmpty()){
            return BaseResponse.error("未查询到需要结算的分账订单详情数据");
        }
        List<Long> successIdList= new ArrayList<>();
        for (OverviewDetailVO overviewDetailVO : detailVOList) {
            // Details already at status 10 are skipped without a bill call, so running settlement
            // again does not post them twice. If every selected detail is skipped this way, the
            // method ends with the 入账失败 error below.
            if(overviewDetailVO.getStatus() == 10){
                log.error("id为"+overviewDetailVO.getAppointViewId()+"的预约订单已结算");
                continue;
            }
            // 调用账单中心入账，结算
            BaseResponse baseResponse = doctorBillManage.callAddBill(overviewDetailVO, reqDTO);
            // A failed bill call is logged and the loop moves on, so one failure does not stop the
            // remaining details; only ids whose call succeeded are collected.
            if(!baseResponse.isSuccess()){
                log.error("id为"+overviewDetailVO.getAppointViewId()+"的预约订单结算失败："+baseResponse.getMsg());
                continue;
            }else {
                log.info("id为"+overviewDetailVO.getAppointViewId()+"的预约订单结算成功");
            }
            successIdList.add(overviewDetailVO.getId());
        }
        // 批量更新结算成功的id的结算状态
        if(successIdList.isEmpty()){
            // Reached when nothing was posted, either because every call failed or because every
            // selected detail was already settled.
            return BaseResponse.error("入账失败");
        }
        // All collected ids are set to status 10 in one statement. A row count that differs from
        // the list size is returned as an error, and by then the bill calls for those details have
        // already been made.
        int updated= separateAccountRecordDetailMapper.updateBatchStatusById(successIdList, 10);
        if(updated != successIdList.size()){
            log.error("更新分账订单详情数据失败");
            return BaseResponse.error("更新分账订单详情数据失败");
        }
        // 获取该浏览id下的全部分账订单详情，如果全部已结算，则修改总览的结算状态
        List<SeparateAccountRecordDetail> detailList = separateAccountRecordDetailMapper.getDetailByViewId(reqDTO.getViewId());
        // 全部已结算
        boolean allSuccess = detailList.stream().allMatch(detail -> detail.getStatus() == 10);
        // The check reads every detail of the viewId, not just those settled in this call. After a
        // partial settlement the overview status stays unchanged until the last unsettled detail
        // is posted.
        if (allSuccess){
            // 全部已结算，修改总览的结算状态
            separateAccountRecordMapper.updateStatusByViewId(reqDTO.getViewId(), 10);
        }

        return BaseResponse.success("结算成功");
    }

    /**
     * 根据订单id查询已完成的预约单，按第一条分账规则生成分账订单及其详情数据
     */
    @Override
    public boolean orderFinishToAccountRecord(Orders order) {
        // Loads every rule with no filter, and only the first element is applied to all details,
        // so the rule used depends on the order the mapper returns.
        List<SeparateAccountRule> separateAccountRules= separateAccountRuleMapper.selectList(null);
        if(CollectionUtils.isEmpty(separateAccountRules)){
            log.error("查询分账规则失败，请先配置规则");
            return false;
        }
        // Each returned row pairs an appointment with its product subitem and service price, and
        // one detail is built per row.
        List<AppointAndProductBO> appointAndProductBOS=  orderMapper.queryAppointAndProduct(order.getId());
        if(CollectionUtils.isEmpty(appointAndProductBOS)){
            log.error("通过订单id查询已完成预约单列表失败");
            return false;
        }
            // Each call generates a new viewId and inserts a new parent record under it.
            String uuid = UniqueKeyGenerator.generateViewId().toString();
            SeparateAccountRecord separateAccountRecord = SeparateAccountRecord.builder().orderId(order.getId()).viewId(uuid).status(5).build();
            // The parent record is inserted with status 5 before its details, and every detail is
            // given the same viewId.
            separateAccountRecordMapper.insert(separateAccountRecord);
            List<SeparateAccountRecordDetail> separateAccountRecordDetails = new ArrayList<>();
            for (AppointAndProductBO appointAndProductBO : appointAndProductBOS) {
                SeparateAccountRecordDetail separateAccountRecordDetail = SeparateAccountRecordDetail.builder()
                        .appointId(appointAndProductBO.getAppointId())
                        .viewId(uuid)
                        .productSubitemId(appointAndProductBO.getProductSubitemId())
                        .amountMethodCode(separateAccountRules.get(0).getAmountMethodCode())
                        .amountMethodName(separateAccountRules.get(0).getAmountMethodName())
                        .amountStandard(separateAccountRules.get(0).getAmountStandard())
                        .roadPrice(BigDecimal.ZERO)
                        .minAmount(separateAccountRules.get(0).getMinAmount())
                        .maxAmount(separateAccountRules.get(0).getMaxAmount())
                        .status(5).build();
                // mdtFlag为0时设置订单路费
                if(order.getMdtFlag() == 0){
                    // When mdtFlag is 0, every detail of the order gets the order's full road
                    // price; any other flag keeps the zero set in the builder.
                    separateAccountRecordDetail.setRoadPrice(order.getRoadPrice());
                }
                BigDecimal accountIncome= calculateAccountIncome(appointAndProductBO.getServicePrice(),
                        separateAccountRecordDetail.getAmountMethodCode(),
                        separateAccountRecordDetail.getAmountStandard());
                separateAccountRecordDetail.setDoctorIncome(accountIncome);
                separateAccountRecordDetails.add(separateAccountRecordDetail);
            }
            // All details are written in a single batch after the loop.
            separateAccountRecordDetailMapper.insertBatch(separateAccountRecordDetails);
            return true;
    }

    /**
     * 计算医生收入
     * @param servicePrice 应收金额
     * @param amountMethodCode 分账方式
     * @param amountStandard 分账标准
     * @return 医生收入
     */
    private BigDecimal calculateAccountIncome(BigDecimal servicePrice, Integer amountMethodCode, BigDecimal amountStandard) {
        // Income starts at zero and stays zero for any code other than 10 or 20. For code 20 the
        // standard is a percentage of the price, so 200 × 15 / 100 = 30. Dividing by 100 always
        // terminates, so divide without a scale does not throw. For code 10 the standard itself is
        // returned whatever the price.
        BigDecimal income= BigDecimal.ZERO;
        // 根据分账方式计算收入
        if(amountMethodCode==20){
            // 百分比
            income= servicePrice.multiply(amountStandard).divide(new BigDecimal(100));
        }else if(amountMethodCode==10){
            // 绝对值
            income= amountStandard;
        }
        return income;
    }
}
