/*
 * Request body that looks up one anomalous event by its number.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetAnomalousByIdReqVo {
    /**
     * Lombok names the accessors getXId and setXId, from which Jackson would derive the key xid;
     * the explicit name keeps the JSON key as xId.
     */
    @ApiModelProperty("异常事件编号")
    @NotBlank(message = "异常事件编号不能为空")
    @JsonProperty("xId")
    private String xId;
}
