/*
 * Carries a product's revisit-jump flag, its id and its doctor list, and each doctor entry is
 * validated in turn.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

import javax.validation.Valid;

/**
 * Lombok generates accessors and both constructors only, so no equals, hashCode or toString is
 * generated.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SaveProductDoctorVo {

    /**
     * 是否开通复诊跳转（1:是 0: 否）
     */
    @ApiModelProperty("是否开通复诊跳转（1:是 0: 否）")
    private  Integer isOpenRevisit;

    private  String productId;

    @ApiModelProperty("医生信息")
    @Valid
    private List<ProductDoctorDataVo> doctors;
}
