/*
 * Request body removing a set of doctors from one product, keyed by the product's view id and the
 * doctors' integer ids.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class DeleteProductDoctorVo {

    /** 套餐id */
    @NotBlank(message = "套餐id不能为空")
    @ApiModelProperty("套餐viewId")
    private String productId;

    /** 医生id集合 */
    @NotEmpty(message = "医生id不能为空")
    @ApiModelProperty("医生id集合")
    private List<Integer> doctorIds;
}
