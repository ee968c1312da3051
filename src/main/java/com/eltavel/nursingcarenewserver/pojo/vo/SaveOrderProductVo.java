package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName SaveOrderProductVo
 * @Description 新申请订单中的套餐包详情，只买一个套餐时同名字段会复制到订单上
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("新申请订单套餐包详情")
public class SaveOrderProductVo {
    /**
     * 套餐id
     */
    @ApiModelProperty("套餐id")
    private Long productId;
    /**
     * 套餐子项id
     */
    @ApiModelProperty("套餐子项id")
    private Long productSubitemId;
    /**
     * 购买数量
     */
    @ApiModelProperty("购买数量")
    private Integer quantity;
    /**
     * 预约时间
     */
    @ApiModelProperty("预约时间")
    private String appointmentTime;
    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remark;
}
