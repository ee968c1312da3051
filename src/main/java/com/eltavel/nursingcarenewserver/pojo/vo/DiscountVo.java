/*
 * An empty Lombok @Data class that carries no fields.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import lombok.Data;

@Data
public class DiscountVo {
}
