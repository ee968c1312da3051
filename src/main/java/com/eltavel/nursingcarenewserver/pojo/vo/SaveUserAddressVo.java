/*
 * Saves a new address for a user: address text, house details, coordinates, a default flag,
 * hospital and app code.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotNull;

/**
 * 用户新增地址
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveUserAddressVo {

    /**
     * This is a Long id, unlike the String userId in the cart requests.
     */
    @ApiModelProperty("用户ID")
    @NotNull(message = "用户ID不能为空")
    private Long userId;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("自定义地址(门牌号等)")
    private String customAddress;

    /**
     * Latitude comes before longitude here, the reverse of the list queries, so calls to the
     * all-arguments constructor must follow this order.
     */
    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("是否默认地址 1-默认，0-非默认")
    private Integer isDefault;

    @ApiModelProperty("医院id")
    private Integer organId;

    /**
     * Hidden from the API docs.
     */
    @ApiModelProperty(value = "appCode", hidden = true)
    private String appCode;
}
