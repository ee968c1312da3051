/*
 * Carries an organ query for one platform, optionally narrowed by area, service view, name or
 * organ ids, with an optional latitude and longitude.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("机构请求--含经纬度信息")
@Data
public class NursOrganDistanceReqVO {
    /**
     * NotNull fails only on null, so an empty string passes.
     */
    @ApiModelProperty("平台code")
    @NotNull
    private String appCode;

    @ApiModelProperty("区编码")
    private String areaCode;

    @ApiModelProperty("服务viewId")
    private String viewId;

    @ApiModelProperty("搜索医院名")
    private String organName;

    @ApiModelProperty("纬度")
    private Double lat;

    @ApiModelProperty("经度")
    private Double lng;

    private List<String> organIds;
}
