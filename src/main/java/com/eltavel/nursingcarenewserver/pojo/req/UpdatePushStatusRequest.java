/*
 * Request body that carries a record ID and its new push status. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and the Swagger annotations document both required
 * fields.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 更新推送状态请求参数
 **/
@Data
@ApiModel(value = "UpdatePushStatusRequest", description = "更新推送状态请求参数")
public class UpdatePushStatusRequest {
    
    @ApiModelProperty(value = "记录ID", required = true)
    private Long id;
    
    @ApiModelProperty(value = "推送状态：0未推送，1已推送，2推送失败", required = true)
    private Integer pushMsgStatus;
}
