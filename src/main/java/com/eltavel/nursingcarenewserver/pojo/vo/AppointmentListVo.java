/*
 * Filter and paging criteria for listing appointments: free-text search, status code, time range,
 * hospital ids and app code. Under Bean Validation only pageIndex and pageSize are required.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import javax.validation.constraints.NotNull;

@Getter
@Setter
public class AppointmentListVo {
    @ApiModelProperty("模糊字段")
    private String search;
    /**
     *  5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款
     */
    @ApiModelProperty("状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    private Integer appointmentStatus;

    @ApiModelProperty("预约开始时间")
    private String appointmentTimeBegin;

    @ApiModelProperty("预约结束时间")
    private String appointmentTimeEnd;

    @ApiModelProperty("医院id")
	private String organIds;

	/**
	 * This array form of organIds has no validation or Swagger label, and nothing in this class
	 * derives it from organIds.
	 */
	private String[] organIdArr;

    @NotNull(message = "请输入当前页数")
    private Integer pageIndex;

    @NotNull(message = "请输入每页展示条数")
    private Integer pageSize;

    //项目Code
    private String appCode;
}
