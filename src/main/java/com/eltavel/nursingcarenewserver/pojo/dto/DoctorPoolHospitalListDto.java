/*
 * Pairs one hospital's identifiers and app code with the list of doctor schedule entries under it.
 * It is Serializable, so instances can go through Java serialization.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 医院管理实体类
 */
@Data
@ApiModel(value = "医院管理实体类", description = "医院管理实体类")
public class DoctorPoolHospitalListDto implements Serializable {
    /**
     * MyBatis-Plus maps id to the key column "id", with its value set by database auto-increment.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer organId;
    @ApiModelProperty(value = "用户id")
    private String organName;
    @ApiModelProperty(value = "自定义地址")
    private String appCode;
    @ApiModelProperty(value = "医生排班列表")
    private List<DoctorPoolListDto> doctorPoolListDtos;
}
