/*
 * Handles a user's cart items under /server/cart-item through four operations: a cart query,
 * adding an item, deleting items in bulk and changing an item's quantity. Each handler forwards
 * its input to CartItemService and wraps the result in a success response. Failures therefore
 * surface only as exceptions from the service or from Spring's request binding.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.QueryCartDto;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryCartItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveCartItemVo;
import com.eltavel.nursingcarenewserver.service.CartItemService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 购物车项管理
 *
 */
@RestController
@RequestMapping("/server/cart-item")
@Api(tags = "购物车管理API")
public class CartItemController {
    @Autowired
    private CartItemService cartItemService;

    @ApiOperation("查询用户的购物车详情")
    @PostMapping("/select-cart-item-by-user")
    BaseResponse<QueryCartDto> selectCartItemByUser(@RequestHeader("appCode") String appCode,
                                                    @RequestHeader("organId") Integer organId,
                                                    @RequestBody @Validated QueryCartItemVo queryCartItemVo) {
        // The header value overwrites any appCode sent in the body, so the cart query is always
        // scoped by the header.
        queryCartItemVo.setAppCode(appCode);
        QueryCartDto queryCartDto = cartItemService.selectCartItemByUser(queryCartItemVo);
        return BaseResponse.success(queryCartDto);
    }

    @ApiOperation("保存用户购物车详情项")
    @PostMapping("/save-cart-item")
    BaseResponse<String> saveCartItem(@RequestBody @Validated SaveCartItemVo saveCartItemVo) {
        String str = cartItemService.saveCartItem(saveCartItemVo);
        return BaseResponse.success(str);
    }

    @ApiOperation("删除用户购物车详情项")
    @PostMapping("/delete-cart-item")
    BaseResponse<String> deleteCartItem(@RequestBody List<Long> cartItemIdList) {
        String str = cartItemService.deleteCartItem(cartItemIdList);
        return BaseResponse.success(str);
    }

    @ApiOperation("修改用户购物车详情项数量")
    @GetMapping("/update-cart-item-count")
    BaseResponse updateCartItemCount(@RequestParam(value = "cartItemId", required = true) Long cartItemId,
                                     @RequestParam(value = "count", required = true) int count) {
        cartItemService.updateCartItemCount(cartItemId, count);
        return BaseResponse.success();
    }

}
