/*
 * A serializable pair of area code and area name, returned as one entry of an area list.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *
 * @description 区域列表
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "区域列表")
public class AreaResVo implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms compatible while fields are only added,
     * not renamed or retyped.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "区域编码")
    private String areaCode;

    @ApiModelProperty(value = "区域名称")
    private String areaName;
}
