/*
 * Creates and stores an empty cart for a user, stamped with a generated view id and the current
 * time, and returns the entity it built.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.CartMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.Cart;
import com.eltavel.nursingcarenewserver.service.CartService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 购物车表 服务实现类
 * </p>
 *
 */
@Service
public class CartServiceImpl extends ServiceImpl<CartMapper, Cart> implements CartService {

    @Override
    public Cart saveCart(String userId) {
        Cart cart = new Cart();
        cart.setUserId(userId);
        cart.setViewId(UniqueKeyGenerator.generateViewId().toString());
        cart.setCreateTime(new Date());
        // The boolean from save is not checked, so the caller gets the cart object whether or not
        // a row was written.
        this.save(cart);
        return cart;
    }
}
