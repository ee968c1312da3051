/*
 * Request for a product's doctor list with paging; NotBlank makes productId reject null, empty or
 * whitespace-only text.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.NotBlank;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ProductDoctorListVo {
    @ApiModelProperty("套餐ViewId")
    @NotBlank(message = "套餐ViewId不能为空")
    private String productId;
    /**
     * The paging fields are not validated and may be null.
     */
    private Long pageIndex;
    private Long pageSize;
}
