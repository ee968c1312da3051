package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryCartDto;
import com.eltavel.nursingcarenewserver.pojo.entity.CartItem;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryCartItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveCartItemVo;

import java.util.List;

/**
 * updateCartItemCount and deleteCartItem both identify rows by cart item id.
 */
public interface CartItemService extends IService<CartItem> {

    QueryCartDto selectCartItemByUser(QueryCartItemVo queryCartItemVo);

    /**
     * 保存购物中商品
     * @param saveCartItemVo
     * @return
     */
    String saveCartItem(SaveCartItemVo saveCartItemVo);

    /**
     * The ids are Long cart item ids, deleted as one batch.
     */
    String deleteCartItem(List<Long> cartItemIds);

    /**
     * 更新购物车商品数量
     *
     * @param cartItemId
     * @param count
     */
    void updateCartItemCount(Long cartItemId, int count);
}
