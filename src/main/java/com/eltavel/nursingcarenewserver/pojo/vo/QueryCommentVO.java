/*
 * Query parameters for looking up comments by app, hospital, doctor, product and order, with page
 * number and size for paging.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel(value = "保存评价参数")
@Getter
@Setter
public class QueryCommentVO {
    /**
     * 当前页数
     */
    private Integer pageNum;
    /**
     * 当前记录条数
     */
    private Integer pageSize;
    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode",required = true)
    private String appCode;
    /**
     * The ids are Strings here, and the required flags only mark the Swagger documentation;
     * nothing in this class enforces them.
     */
    @ApiModelProperty(value = "医院id",required = true)
    private String organId;
    @ApiModelProperty(value = "医生id",required = true)
    private String doctorId;
    @ApiModelProperty(value = "产品id")
    private String productId;

    @ApiModelProperty(value = "订单id",required = true)
    private String viewId;

}
