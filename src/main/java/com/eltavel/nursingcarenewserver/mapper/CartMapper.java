/*
 * Inherits BaseMapper CRUD for Cart rows; it carries no @Mapper annotation.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Cart;

public interface CartMapper extends BaseMapper<Cart> {
}
