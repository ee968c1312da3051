/*
 * Holds one appointment id for a list query. @NotBlank rejects null, empty or whitespace-only ids
 * when validation runs.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SelectListJunkVo {

    @NotBlank(message = "预约单id不能为空")
    private String appointmentId;

}
