/*
 * Pairs one split-account order summary with its list of appointment order details for an API
 * response, built through Lombok's builder or the all-args constructor.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@ApiModel("分账订单详情vo")
public class AccountDetailResVO {

    @ApiModelProperty("分账订单vo")
    private OverviewResVO overviewResVO;

    @ApiModelProperty("分账预约订单详情vo")
    private List<OverviewDetailVO> detailVOList;
}
