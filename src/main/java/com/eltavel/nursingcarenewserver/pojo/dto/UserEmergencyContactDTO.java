/*
 * Shared request body for adding or updating an emergency contact, linked to its user by userId.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 添加/更新紧急联系人
 */
@Data
@ApiModel(value = "UserEmergencyContactDTO", description = "紧急联系人")
public class UserEmergencyContactDTO {

    @ApiModelProperty(value = "紧急联系人id，更新时必传")
    private Long id;

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "紧急联系人姓名")
    private String contactName;

    @ApiModelProperty(value = "与用户的关系")
    private String relationship;

    @ApiModelProperty(value = "紧急联系人电话")
    private String phoneNumber;

    /**
     * Orders several contacts of one user; this class sets no range or uniqueness on it.
     */
    @ApiModelProperty(value = "优先级")
    private Integer priority;
}
