/*
 * Inherits MyBatis-Plus CRUD for Cart rows; saveCart takes a user id and returns the Cart entity.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.Cart;

public interface CartService extends IService<Cart> {

    /**
     * 创建购物车并存储
     *
     * @param userId
     * @return
     */
    Cart saveCart(String userId);
}
