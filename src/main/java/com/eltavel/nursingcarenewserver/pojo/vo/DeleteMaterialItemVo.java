/*
 * Request body listing the material item ids to delete in one call.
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
public class DeleteMaterialItemVo {

    /** 耗材子项id集合 */
    @NotEmpty(message = "耗材子项id集合不能为空")
    @ApiModelProperty("耗材子项id集合")
    private List<Long> itemIds;
}
