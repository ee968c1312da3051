/*
 * Exposes HTTP endpoints under /api/account/overview to page split-account batches, view one
 * batch's detail, change an order's split rule, add a road fee and settle now. Each endpoint
 * delegates to the injected AccountOverviewService and wraps its result in a BaseResponse. The
 * three write endpoints share one pattern: the body is validated first. On a binding error, the
 * first field error's message is returned as an error response before the service is called.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.AccountSettleNowReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.AddAccountRoadFeeDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.OverviewReqDTO;
import com.eltavel.nursingcarenewserver.pojo.dto.UpdateOrderAccountRuleDTO;
import com.eltavel.nursingcarenewserver.pojo.vo.AccountDetailResVO;
import com.eltavel.nursingcarenewserver.pojo.vo.OverviewResVO;
import com.eltavel.nursingcarenewserver.service.AccountOverviewService;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RequestMapping("/api/account/overview")

@RestController
@Api(tags = "分账批次列表-分账详情-结算相关接口")
public class AccountOverviewController {

   @Autowired
   private AccountOverviewService overviewService;

   @PostMapping("/getOverviewReqVOPage")
   @ApiOperation("列表界面--查询分账批次(概览)")
   public BaseResponse<PageResult<OverviewResVO>> getOverviewReqVOPage(@RequestBody OverviewReqDTO overviewReqVO){
       // The body is passed through unchanged. Paging and filtering happen in the service, and the
       // controller only wraps the page in a success response.
       PageResult<OverviewResVO> overviewResVOPage = overviewService.getOverviewResVOPage(overviewReqVO);
       return BaseResponse.success(overviewResVOPage);
   }

   @GetMapping("/getDetail")
   @ApiOperation("详情界面")
    public BaseResponse<AccountDetailResVO> getDetail(@RequestParam String viewId){
       AccountDetailResVO accountDetailResVO = overviewService.getAccountDetailResVO(viewId);
       return BaseResponse.success(accountDetailResVO);
   }

    @PostMapping("/updateOrderAccountRule")
    @ApiOperation(value = "修改分账规则")
    public BaseResponse<String> updateOrderAccountRule(@Validated @RequestBody UpdateOrderAccountRuleDTO updateOrderAccountRuleDTO, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            String errorMessage = bindingResult.getFieldError().getDefaultMessage();
            return BaseResponse.error(errorMessage);
        }
        // A false result is still wrapped as a success response, so callers must read the message
        // text to tell whether the rule changed.
        boolean update = overviewService.updateOrderAccountRule(updateOrderAccountRuleDTO);
        return BaseResponse.success(update?"修改成功":"修改失败");
    }

    @PostMapping("/addAccountRoadFee")
    @ApiOperation("添加路费")
    public BaseResponse<String> addAccountRoadFee(@Validated @RequestBody AddAccountRoadFeeDTO dto, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            String errorMessage = bindingResult.getFieldError().getDefaultMessage();
            return BaseResponse.error(errorMessage);
        }
        // As with the rule update, a failed add is reported only through the message of a success
        // response.
        boolean add = overviewService.addAccountRoadFee(dto);
        return BaseResponse.success(add?"添加成功":"添加失败");
    }

    @PostMapping("/settleNowToAccount")
    @ApiOperation("立即结算/批量结算")
    public BaseResponse<String> settleNowToAccount(@Validated @RequestBody AccountSettleNowReqDTO reqDTO, BindingResult bindingResult){
        if (bindingResult.hasErrors()) {
            String errorMessage = bindingResult.getFieldError().getDefaultMessage();
            return BaseResponse.error(errorMessage);
        }
        // Unlike the other writes, the service builds the whole response, so its success or error
        // status is returned unchanged.
        return overviewService.settleNowToAccount(reqDTO);
    }




}
