/*
 * Carries a hospital's ID and name with its package doctor-pool entries; Lombok generates the
 * accessors and Swagger documents each field.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class OrganRegVo {

    @ApiModelProperty("医院ID")
    private Integer organId;
    @ApiModelProperty("医院名称")
    private String organName;
    @ApiModelProperty("套餐医生池信息")
    private List<ProductDoctorPoolVo> productDoctorVoList;
}
