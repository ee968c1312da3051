/*
 * Response entry for one organ: its identity and address, its distance from a point, and the
 * platform's maximum service distance. Lombok adds a builder, both constructors and accessors.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *
 * @description 机构列表
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "机构列表")
public class OrganDistanceRespVO {

    /**
     * These first four fields are public, so they can be read directly as well as through getters.
     */
    @ApiModelProperty(value = "医院id")
    public Integer organId;

    @ApiModelProperty(value = "医院名称")
    public String organName;

    @ApiModelProperty(value = "医院code")
    public String organCode;

    @ApiModelProperty(value = "医院图标")
    public String logo;

    @ApiModelProperty(value = "医院等级")
    private String level;

    @ApiModelProperty(value = "医院等级名称")
    private String levelName;

    @ApiModelProperty(value = "医院地址")
    private String organAddress;

    @ApiModelProperty(value = "平台code")
    private String appCode;

    /**
     * hidden only drops these coordinates from generated API docs. Being primitive doubles, they
     * default to 0.0 when not set, including through the builder.
     */
    @ApiModelProperty(value = "经度", hidden = true)
    private double longitude;

    @ApiModelProperty(value = "纬度", hidden = true)
    private double latitude;

    /**
     * Primitive, so an unset distance reads as 0.0, the same as a real zero.
     */
    @ApiModelProperty(value = "距离")
    private double distance;

    @ApiModelProperty(value = "平台配置最大服务距离")
    private double maxDistance;

}
