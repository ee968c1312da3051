/*
 * Holds per-nurse service totals for a statistics response: identity fields, order and mileage
 * counts, and a tally for each star level.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "个案管理师(护士)服务统计")
public class CaseManagerStatistics {
    //姓名 科室 医院名称 已服务订单数 已拒绝预约单数 服务里程数
    // 服务项目名称 评价星级：星级1 2 3 4 5
    @ApiModelProperty(value = "管理师姓名",example = "刘")
    private String doctorName;
    @ApiModelProperty(value = "所在科室",example = "")
    private String department;
    @ApiModelProperty(value = "所在医院",example = "")
    private String hospitalName;
    /**
     * The counts are primitive ints, so a field that is never set reads 0, not null, and missing
     * data cannot be told apart from a real zero.
     */
    @ApiModelProperty(value = "已服务订单数",example = "3")
    private int servedOrderCount;
    @ApiModelProperty(value = "已拒绝预约单数",example = "3")
    private int refuseOrderCount;
    /**
     * Whole kilometres only; any fraction is lost.
     */
    @ApiModelProperty(value = "服务里程(km)",example = "2757")
    private int serviceMileage;
    @ApiModelProperty(value = "已服务项目名称",example = "/口腔护理")
    private String servedProjectName;
    /**
     * Each star level has its own counter, so the total rating count is the sum of all five
     * fields.
     */
    @ApiModelProperty(value = "五星评价数",example = "3")
    private int fiveStarRating;
    @ApiModelProperty(value = "四星评价数",example = "0")
    private int fourStarRating;
    @ApiModelProperty(value = "三星评价数",example = "0")
    private int threeStarRating;
    @ApiModelProperty(value = "二星评价数",example = "0")
    private int twoStarRating;
    @ApiModelProperty(value = "一星评价数",example = "0")
    private int oneStarRating;


}
