/*
 * Serves paged daily bill figures: one endpoint for per-day statistics over a date range, and one
 * for the order lines of a single day. Both hand their parameters to ServicePayBillService and
 * wrap the PageResult it builds in a success response. The organId parameter is optional on both
 * endpoints, and the service decides how a missing value changes the result. Dates travel as raw
 * strings and are not parsed here.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.PlatformDailyStatisticsDTO;
import com.eltavel.nursingcarenewserver.service.ServicePayBillService;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.constraints.NotEmpty;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/bill/statistics")
@Api(tags = "账单API")
public class ServicePayBillController {

    @Resource
    private ServicePayBillService servicePayBillService;

    @ApiOperation("平台或者机构日账单统计")
    @GetMapping("/getPlatformDailyStatistics")
    public BaseResponse<PageResult<PlatformDailyStatisticsDTO>> getPlatformDailyStatistics(@RequestParam("pageIndex") Integer pageIndex,
                                                                                           @RequestParam("pageSize") Integer pageSize,
                                                                                           @RequestParam(value = "organId", required = false) Integer organId,
                                                                                           @RequestParam("startDate") String startDate,
                                                                                           @RequestParam("endDate") String endDate){
        // The service takes startDate and endDate before organId, which is the reverse of the
        // order the request parameters are declared in. When organId is absent it is passed as
        // null, and the date strings are forwarded unparsed.
        PageResult<PlatformDailyStatisticsDTO> platformDailyStatistics = servicePayBillService.getPlatformDailyStatistics(pageIndex, pageSize, startDate, endDate, organId);
        return BaseResponse.success(platformDailyStatistics);
    }

    @ApiOperation("平台或者机构每日账单明细")
    @GetMapping("/getDailyOrderDetails")
    public BaseResponse<PageResult<PlatformDailyStatisticsDTO>> getDailyOrderDetails(@RequestParam("pageIndex") Integer pageIndex,
                                                                                     @RequestParam("pageSize") Integer pageSize,
                                                                                     @RequestParam("date") @NotEmpty(message = "日期不能为空") String date,
                                                                                     @RequestParam(value = "organId", required = false) Integer organId,
                                                                                     @RequestParam(name = "outTradeNo",required = false,defaultValue = "") String outTradeNo){
        // Here date comes before organId, which does not match the statistics call above, so check
        // the order when editing either call. When outTradeNo is absent, the empty-string default
        // is passed instead of null.
        PageResult<PlatformDailyStatisticsDTO> dailyOrderDetails = servicePayBillService.getDailyOrderDetails(pageIndex, pageSize, date, organId,outTradeNo);
        return BaseResponse.success(dailyOrderDetails);
    }
}
