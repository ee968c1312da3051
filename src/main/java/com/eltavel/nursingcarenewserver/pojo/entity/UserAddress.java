/*
 * Saves a user's service address under a hospital and platform code: the picked address, a
 * free-text house number, coordinates and a default switch, with deletion handled as a
 * MyBatis-Plus logic flag.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户地址实体类
 */
@Data
@ApiModel(value = "UserAddress", description = "用户地址实体类")
public class UserAddress {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Integer id;

    @ApiModelProperty(value = "地址唯一标识")
    private String viewId;

    /**
     * Long here while LocationRecord and Orders hold user ids as strings, so comparing them needs
     * a conversion.
     */
    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "地址")
    private String address;

    @ApiModelProperty(value = "自定义地址(门牌号等)")
    private String customAddress;

    @ApiModelProperty(value = "纬度")
    private Double latitude;

    @ApiModelProperty(value = "经度")
    private Double longitude;

    /**
     * 1 marks the default and 0 the rest; keeping a single default per user is up to the code that
     * writes it.
     */
    @ApiModelProperty(value = "是否默认地址 1-默认，0-非默认")
    private Integer isDefault;

    /**
     * MyBatis-Plus turns deletes into an update of this flag, so orders keep their address; UserAddressMapper.queryById reads it back.
     */
    @TableLogic
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;
}
