/*
 * Request filter for command-centre order lists, naming the hospital ids and the order type to
 * list; when validation runs, @NotEmpty rejects a null or empty value for either field.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommandCenterOrderListDTO {

    @ApiModelProperty(value = "医院id集合")
    @NotEmpty(message = "医院id不能为空")
    private List<String> organIds;


    /**
     * The type is a string code, for example "15" for in service or "99" for alarm.
     */
    @ApiModelProperty(value = "订单类型 15服务中 99报警中")
    @NotEmpty(message = "订单类型不能为空")
    private String commandType;
}
