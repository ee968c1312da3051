/*
 * Lists a user's emergency contacts with name, relationship, phone and a priority number, each row
 * tied to the user by userId and marked removed through a plain deleted column.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户紧急联系人实体类
 */
@Data
@ApiModel(value = "UserEmergencyContact", description = "用户紧急联系人实体类")
public class UserEmergencyContact {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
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
     * An Integer rank; which end counts as first is settled by the queries that sort on it.
     */
    @ApiModelProperty(value = "优先级")
    private Integer priority;

    /**
     * A plain column, not @TableLogic: deleteEmergencyContactByUserIdAndPhone writes it through an UPDATE SET, which MyBatis-Plus would leave out for a logic field.
     */
    @ApiModelProperty(value = "删除标识（1-删除，0-未删除）")
    private Integer deleted;
}
