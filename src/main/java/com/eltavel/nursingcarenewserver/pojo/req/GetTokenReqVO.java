/*
 * Wraps one client code; the no-argument constructor leaves clientCode null.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetTokenReqVO {
    @ApiModelProperty(value = " 【必填】客户端编码，例：WX_DZ_70008" )
    private String clientCode;

    public GetTokenReqVO(String clientCode) {
        this.clientCode = clientCode;
    }

    public GetTokenReqVO() {
    }
}
