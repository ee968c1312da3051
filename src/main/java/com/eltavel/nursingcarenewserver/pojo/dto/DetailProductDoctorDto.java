/*
 * Holds a product's doctor data: a revisit-jump flag, where 1 means on and 0 means off, plus the
 * doctor list, with Lombok-generated accessors and constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @Description: 套餐医生信息报文
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DetailProductDoctorDto {

    /**
     * 是否开启复诊跳转：1 是 0 否
     */
    @ApiModelProperty(value="是否开启复诊跳转：1 是 0 否")
    private Integer isOpenRevisit;

    /**
     * Doctor entries for the product; nothing initialises this field, so it stays null unless set.
     */
    @ApiModelProperty(value="医生列表")
    private List<ProductDoctorDto> productDoctors;

}
