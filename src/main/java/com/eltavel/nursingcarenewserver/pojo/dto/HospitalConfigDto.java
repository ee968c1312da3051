/*
 * Holds a hospital's identity and its delivery-fee settings, such as base fee, free distance and
 * single or round-trip charging.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class HospitalConfigDto {

    @ApiModelProperty("医生医院ID")
    private Integer organId;

    @ApiModelProperty("医院名称")
    private String organName;

    private String appCode;

    /**
     * All fee and distance fields are Strings and need parsing before arithmetic.
     */
    @ApiModelProperty("基础运费")
    private String basTrip;

    @ApiModelProperty("超配送距离")
    private String overKm;

    @ApiModelProperty("免费路程")
    private String freeKm;

    @ApiModelProperty("叠加费用")
    private String addFee;

    @ApiModelProperty("基础计费路程")
    private String billKm;

    @ApiModelProperty("1：收单程 2: 收双程")
    private String doubleKm;
}
