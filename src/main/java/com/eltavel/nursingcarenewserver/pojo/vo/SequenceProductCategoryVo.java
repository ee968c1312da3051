/*
 * Carries product category ids in their new order. @NotEmpty rejects a null or empty list.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SequenceProductCategoryVo {

    /**
     * The sequence comes from list position, so index 0 is first. Duplicate ids are not rejected
     * here.
     */
    @ApiModelProperty(value ="套餐分类排序信息")
    @NotEmpty(message = "参数不能为空")
    private List<Long> productCategoryIds;
}
