/*
 * Batch doctor update for one hospital, holding a list of doctor entries and the hospital id;
 * Lombok supplies getters, setters and constructors only.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

import javax.validation.constraints.NotNull;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class UpdateDoctorVO {

    /**
     * This list has no constraint, so validating this object checks only organId: a null or empty
     * list passes, and the entries' own constraints are not checked from here.
     */
    private List<UpdateDoctorPoolVo> updateDoctorPoolVos;

    @NotNull(message = "医院id不能为空")
    @ApiModelProperty("医院id")
    private Integer organId;
}
