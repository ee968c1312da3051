/*
 * Maps one insurance type as an auto-numbered Integer key plus its display name, with Lombok
 * supplying accessors, equals and hashCode over both fields.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 保险类型实体类
 */
@Data
@ApiModel(value = "InsuranceType", description = "保险类型实体类")
public class InsuranceType {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Integer id;

    @ApiModelProperty(value = "保险类型")
    private String typeName;
}
