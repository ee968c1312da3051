/*
 * Filter criteria for a product list: a free-text search plus category and organId values. None
 * are validated, so any may be null.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListProductVo {

    private String search;

    private String productCategoryViewId;

    private String organId;
}
