/*
 * Carries the image URL of one photo taken during nursing for the record, documented for Swagger.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 护理拍照留档图片信息
 */
@Data
@ApiModel(value = "护理拍照留档图片信息")
public class UpdateAppointmentImageUrlInfoVO {

    @ApiModelProperty(value = "图片地址")
    private String url;
}
