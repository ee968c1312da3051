/*
 * Request body for saving a hospital's delivery fee configuration, together with the hospital's
 * identity and coordinates. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class SaveHospitalConfigVo {


    /**
     * The id, name and coordinate fields have no constraints, so any of them may arrive as null.
     */
    @ApiModelProperty("医生医院ID")
    private Integer organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("纬度")
    private String hosLat;

    @ApiModelProperty("经度")
    private String hosLng;

    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /**
     * 基础运费
     */
    @ApiModelProperty("基础运费")
    @NotBlank(message = "基础运费必填")
    private String basTrip;
    /**
     * 超配送距离
     */
    @ApiModelProperty("超配送距离")
    @NotBlank(message = "超配送距离必填")
    private String overKm;
    /**
     * 免费路程
     */
    @ApiModelProperty("免费路程")
    @NotBlank(message = "免费路程必填")
    private String freeKm;
    /**
     * 叠加费用
     */
    @ApiModelProperty("叠加费用")
    @NotBlank(message = "叠加费用必填")
    private String addFee;
    /**
     * 基础计费路程
     */
    @ApiModelProperty("基础计费路程")
    @NotBlank(message = "计费路程必填")
    private String billKm;
    /**
     * 1：收单程 2: 收双程
     */
    @ApiModelProperty("1：收单程 2: 收双程")
    @NotBlank(message = "单双程必填")
    private String doubleKm;

}
