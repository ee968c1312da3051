/*
 * Maps one alarm row of the alarm_record table for MyBatis-Plus, with Lombok generating accessors,
 * equals, hashCode and toString, and Swagger annotations describing each field for API docs.
 * Timestamps are marked for automatic fill and deletion is logical, through the isDeleted flag.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 报警记录的实体类
 */

@Data
@TableName(value = "alarm_record")
@ApiModel(value = "AlarmRecord", description = "报警记录实体类")
public class AlarmRecord {
    /**
     * Value comes from the database auto-increment, so leave it null when inserting.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "报警记录的唯一标识，自增主键", example = "1")
    private Long id;

    @ApiModelProperty(value = "关联的服务订单 ID，用于明确该报警是针对哪条服务订单", example = "ORDER001")
    private String viewId;

    /**
     * Filled on insert only, so later updates keep the original alarm time.
     */
    @TableField(fill = FieldFill.INSERT)
    @ApiModelProperty(value = "创建时间 即报警时间", example = "2024-01-01 12:00:00")
    private Date createTime;

    @ApiModelProperty(value = "报警的类型，护士报警", example = "护士报警")
    private String alarmType;

    /**
     * Stored as a plain String, so nothing in this class limits it to LOW, MEDIUM or HIGH.
     */
    @ApiModelProperty(value = "报警的严重程度，分为低LOW、中MEDIUM、高HIGH三个级别", example = "LOW")
    private String alarmLevel;

    @ApiModelProperty(value = "触发报警的设备 ID  暂时存储用户id", example = "DEVICE001")
    private String deviceId;

    /**
     * BigDecimal keeps decimal degrees exact, avoiding floating-point rounding.
     */
    @ApiModelProperty(value = "报警用户所在位置的纬度", example = "30.00000000")
    private BigDecimal latitude;

    @ApiModelProperty(value = "报警用户所在位置的经度", example = "120.00000000")
    private BigDecimal longitude;

    @ApiModelProperty(value = "报警人的姓名", example = "张三")
    private String alarmPerson;

    @ApiModelProperty(value = "报警人的联系电话", example = "13800138000")
    private String alarmPhone;

    @ApiModelProperty(value = "紧急联系人的电话号码", example = "13900139000")
    private String emergencyContactPhone;

    /**
     * MyBatis-Plus turns its delete calls into updates of this flag and adds a filter excluding
     * deleted rows to its generated queries.
     */
    @TableLogic
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）", example = "0")
    private Integer isDeleted;

    /**
     * The class sets no default, so a new object holds null here.
     */
    @ApiModelProperty(value = "标记报警是否已被处理(1-已处理 0-未处理)，默认为未处理", example = "0")
    private Integer isHandled;

    @ApiModelProperty(value = "记录报警处理的时间", example = "2024-01-02 12:00:00")
    private Date handleTime;

    @ApiModelProperty(value = "处理报警的人员", example = "李四")
    private String handleUser;

    @ApiModelProperty(value = "记录处理报警的结果", example = "已解决")
    private String handleResult;

    /**
     * Filled on both insert and update.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @ApiModelProperty(value = "更新时间", example = "2024-01-01 12:00:00")
    private Date updateTime;
}
