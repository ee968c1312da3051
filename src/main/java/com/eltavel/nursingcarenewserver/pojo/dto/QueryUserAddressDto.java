/*
 * Detail of one user address returned to the client, with hospital, platform code and delivery
 * terms.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 用户地址详情，地址字段由用户地址实体复制而来
 */
@Data
@ApiModel("用户地址详情返回值类")
public class QueryUserAddressDto {

    /**
     * id is Integer while userId is Long; keep these types when copying from the entity, since a
     * copy by name and type skips fields whose types differ.
     */
    @ApiModelProperty("地址主键")
    private Integer id;

    @ApiModelProperty("地址唯一标识")
    private String viewId;

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("医院id")
    private Integer organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("自定义地址(门牌号等)")
    private String customAddress;

    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("是否默认地址 1-默认，0-非默认")
    private Integer isDefault;

    /**
     * A three-way code rather than a yes/no flag, so compare against each exact value instead of
     * testing only for 1.
     */
    @ApiModelProperty("是否可配送 1-免费配送，2-收费配送，3-超出配送范围")
    private Integer isDistribution;

    /**
     * BigDecimal keeps the delivery fee exact.
     */
    @ApiModelProperty("配送费")
    private BigDecimal addrPrice;
}
