/*
 * Pairs a hospital's id and name with its list of ProductDoctorPoolDto entries.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * The doctor list has no initializer, so it stays null until set.
 */
@Data
public class ProductRegOrganDto {


    /**
     * 医院ID
     */
    @ApiModelProperty(value = "医院ID")
    private Long organId;

    /**
     * 医院名称
     */
    @ApiModelProperty(value = "医院名称")
    private String organName;

    /**
     * 套餐医生池信息
     */
    @ApiModelProperty(value = "套餐医生池信息")
    private List<ProductDoctorPoolDto> productDoctorDtoList;




}
