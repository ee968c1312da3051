/*
 * Carries a job title's id and name as a Lombok data object with no-argument and all-argument
 * constructors; bean validation rejects either field when it is null.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotNull;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SmallProgramTitleDto {

    /**
     * 职称id
     */
    @ApiModelProperty("职称id")
    @NotNull(message = "职称id不能为空")
    private Long specificationId;
    /**
     * 职称名称
     */
    @ApiModelProperty("职称名称")
    @NotNull(message = "职称名称不能为空")
    private String specificationName;

}
