/*
 * Query for the app's pending-service and pending-review lists, filtering by one or more
 * appointment status codes plus doctor, hospital, optional position and paging.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * APP待服务/待审核列表VO
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppointmentConditionVo {

    /**
     * NotNull rejects a missing list but lets an empty one through, e.g. [] passes; codes come
     * from the described set, such as [5] for pending review or [10, 15] for pending and
     * in-service.
     */
    @ApiModelProperty("预约单状态 5：待审核 10：待服务 15：服务中 20：服务结束 25：已取消 30：已退款")
    @NotNull(message = "预约单状态不能为空")
    private List<Integer> appointmentStatus;

    @ApiModelProperty("医生(护士)id")
    @NotNull(message = "医生id不能为空")
    private Long doctorId;

    @ApiModelProperty("医院id")
    @NotNull(message = "医院id不能为空")
    private Integer organId;

    @ApiModelProperty("当前位置经度")
    private Double longitude;

    @ApiModelProperty("当前位置纬度")
    private Double latitude;

    @NotNull(message = "请输入当前页数")
    @ApiModelProperty("当前页数")
    private Integer pageIndex;

    @NotNull(message = "请输入每页展示条数")
    @ApiModelProperty("每页展示条数")
    private Integer pageSize;
}
