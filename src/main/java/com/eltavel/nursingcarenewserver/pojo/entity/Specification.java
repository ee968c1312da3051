/*
 * Names one specification dimension by an auto-numbered key; SpecificationValue and ProductSubitem
 * both refer to it through specificationId.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 规格实体类
 */
@Data
@ApiModel(value = "Specification", description = "规格实体类")
public class Specification {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "规格名称")
    private String name;
}
