/*
 * Gives BaseMapper CRUD for CartItem rows and declares nothing else.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.CartItem;

import org.mapstruct.Mapper;

@Mapper
public interface CartItemMapper extends BaseMapper<CartItem> {
}
