/*
 * Manages a user's cart lines and prices them for display. selectCartItemByUser first derives one
 * delivery type and trip fee from the distance between the chosen address and the organ. It then
 * lists the user's items with subitem details, line totals and that shared fee. saveCartItem
 * creates the cart on first use and merges repeat additions of the same subitem into one line.
 * getDisTypeAndPrice holds the fee rules: out of range, free radius, or a base fee plus a
 * per-kilometre surcharge, optionally doubled for a round trip.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.constant.BaseResponseConstant;
import com.eltavel.nursingcarenewserver.mapper.CartItemMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.mapper.UserAddressMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.HospitalAggregationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryCartDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryCartItemDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Cart;
import com.eltavel.nursingcarenewserver.pojo.entity.CartItem;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.entity.UserAddress;
import com.eltavel.nursingcarenewserver.pojo.vo.QueryCartItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveCartItemVo;
import com.eltavel.nursingcarenewserver.service.CartItemService;
import com.eltavel.nursingcarenewserver.service.CartService;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.utils.DistanceUtil;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 购物车项 服务实现类，并提供按距离计算配送类型与路费
 * </p>
 *
 */
@Service
public class CartItemServiceImpl extends ServiceImpl<CartItemMapper, CartItem> implements CartItemService {

    /**
     * 配送类型 1 免费 2 收费 3 超出距离
     */
    private static final Integer DIS_TYPE_FREE = 1;
    private static final Integer DIS_TYPE_CHARGE = 2;
    private static final Integer DIS_TYPE_OVER = 3;

    /**
     * 收双程
     */
    private static final String DOUBLE_KM = "2";

    /**
     * ServiceImpl already holds a CartItem mapper, but the methods below call this injected one
     * directly.
     */
    @Resource
    private CartItemMapper cartItemMapper;

    /**
     * Used by saveCartItem to find the user's Cart and to create one when none exists.
     */
    @Resource
    private CartService cartService;

    @Resource
    private ProductSubitemMapper productSubitemMapper;

    @Resource
    private UserAddressMapper userAddressMapper;

    /**
     * Supplies the organ's coordinates and the HospitalConfig fee settings used for trip pricing.
     */
    @Resource
    private HospitalConfigService hospitalConfigService;

    @Override
    public QueryCartDto selectCartItemByUser(QueryCartItemVo queryCartItemVo) {
        QueryCartDto queryCartDto = new QueryCartDto();
        // 按地址计算是否可以配送及运费
        BigDecimal tripPrice = new BigDecimal("0");
        // Without an address id, or when the address or hospital data is missing, the trip fee
        // stays 0 and isDistribution is left unset.
        if (Objects.nonNull(queryCartItemVo.getUserAddressId())) {
            UserAddress userAddress = userAddressMapper.selectById(queryCartItemVo.getUserAddressId());
            HospitalAggregationDto hospitalAggregation = hospitalConfigService.getHospitalAggregation(queryCartItemVo.getOrganId(), queryCartItemVo.getAppCode());
            if (Objects.nonNull(userAddress) && Objects.nonNull(hospitalAggregation)) {
                OrganBasicInfoRespVO organBasicInfoRespVO = hospitalAggregation.getOrganBasicInfoRespVO();
                // Both points are passed longitude first, then latitude. The result is in metres,
                // and getDisTypeAndPrice converts it to km.
                double distance = DistanceUtil.distance(userAddress.getLongitude(), userAddress.getLatitude(),
                        organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());
                Object[] objects = getDisTypeAndPrice(distance, hospitalAggregation.getHospitalConfig());
                queryCartDto.setIsDistribution((Integer) objects[0]);
                // Rescales the fee to 2 decimals with HALF_UP, so 52 becomes 52.00.
                tripPrice = new BigDecimal(String.valueOf(objects[1])).setScale(2, RoundingMode.HALF_UP);
            }
        }
        // Filters only by user id and puts the newest cart line first.
        List<CartItem> cartItemList = cartItemMapper.selectList(new QueryWrapper<CartItem>()
                .eq("user_id", queryCartItemVo.getUserId()).orderByDesc("id"));
        for (CartItem cartItem : cartItemList) {
            QueryCartItemDto queryCartItemDto = new QueryCartItemDto();
            // 套餐的规格、耗材、有效期、次数、售价、介绍
            ProductSubitem productSubitem = productSubitemMapper.selectById(cartItem.getProductSubitemId());
            if (Objects.nonNull(productSubitem)) {
                // The setters below run after this copy, so the cart line's own ids and quantity
                // replace any same-named subitem values. A missing subitem leaves price null.
                BeanUtils.copyProperties(productSubitem, queryCartItemDto);
            }
            queryCartItemDto.setCartItemId(cartItem.getId());
            queryCartItemDto.setUserId(cartItem.getUserId());
            queryCartItemDto.setCartId(cartItem.getCartId());
            queryCartItemDto.setQuantity(cartItem.getQuantity());
            queryCartItemDto.setProductSubitemId(cartItem.getProductSubitemId());
            // Line total is unit price times quantity, so 99.50 with quantity 3 gives 298.50. The
            // total is skipped, and left unset, when either value is null.
            if (Objects.nonNull(queryCartItemDto.getPrice()) && Objects.nonNull(cartItem.getQuantity())) {
                queryCartItemDto.setTotalPrice(queryCartItemDto.getPrice().multiply(new BigDecimal(cartItem.getQuantity())));
            }
            // Every line gets the same trip fee; it is not scaled by quantity or by the number of
            // lines.
            queryCartItemDto.setTripPrice(tripPrice);
            queryCartDto.getQueryCartItemDtoList().add(queryCartItemDto);
        }
        return queryCartDto;
    }

    @Override
    public String saveCartItem(SaveCartItemVo saveCartItemVo) {
        // 用户没有购物车则先创建
        Cart cart = cartService.getOne(new QueryWrapper<Cart>().eq("user_id", saveCartItemVo.getUserId()), false);
        // The getOne call above passes false, so it takes the first cart if several exist. When
        // there is none, a cart is created via cartService.saveCart, and its viewId is used below.
        if (Objects.isNull(cart)) {
            cart = cartService.saveCart(saveCartItemVo.getUserId());
        }
        // 同一套餐已在购物车中则累加数量
        CartItem exist = cartItemMapper.selectOne(new QueryWrapper<CartItem>()
                .eq("cart_id", cart.getViewId())
                .eq("product_subitem_id", saveCartItemVo.getProductSubitemId())
                .last("limit 1"));
        // Lines are matched on the cart viewId plus the subitem id. The "limit 1" keeps selectOne
        // from failing with too many results if duplicates exist.
        if (Objects.nonNull(exist)) {
            // This fresh entity carries only the id and the summed quantity, so 2 existing plus 3
            // added gives 5. Both quantities must be non-null or unboxing throws.
            CartItem cartItem = new CartItem();
            cartItem.setId(exist.getId());
            cartItem.setQuantity(exist.getQuantity() + saveCartItemVo.getQuantity());
            return cartItemMapper.updateById(cartItem) > 0 ? BaseResponseConstant.BASE_RESPONSE_YES : BaseResponseConstant.BASE_RESPONSE_NO;
        }
        CartItem cartItem = new CartItem();
        BeanUtils.copyProperties(saveCartItemVo, cartItem);
        // cart_id stores the cart's viewId, not its numeric id, matching the lookup above.
        cartItem.setCartId(cart.getViewId());
        cartItem.setCreateTime(new Date());
        return cartItemMapper.insert(cartItem) > 0 ? BaseResponseConstant.BASE_RESPONSE_YES : BaseResponseConstant.BASE_RESPONSE_NO;
    }

    @Override
    public String deleteCartItem(List<Long> cartItemIds) {
        // Returns YES when at least one row is deleted, so a list where only some ids match still
        // counts as success.
        int delete = cartItemMapper.deleteBatchIds(cartItemIds);
        return delete > 0 ? BaseResponseConstant.BASE_RESPONSE_YES : BaseResponseConstant.BASE_RESPONSE_NO;
    }

    @Override
    public void updateCartItemCount(Long cartItemId, int count) {
        // count replaces the stored quantity outright rather than adding to it as saveCartItem
        // does. The update result is not reported to the caller.
        CartItem cartItem = new CartItem();
        cartItem.setId(cartItemId);
        cartItem.setQuantity(count);
        cartItemMapper.updateById(cartItem);
    }

    /**
     * 按距离计算配送类型与路费
     *
     * @param distance       用户与医院的距离，单位米(DistanceUtil)
     * @param hospitalConfig 平台路费配置，距离单位公里
     * @return [0] 配送类型 Integer 1 免费 2 收费 3 超出距离；[1] 路费 BigDecimal
     */
    public Object[] getDisTypeAndPrice(double distance, HospitalConfig hospitalConfig) {
        Object[] objects = new Object[2];
        // Converts metres to km at 2 decimals with HALF_UP, so 12345 m gives 12.35 km because
        // 12.345 rounds up.
        BigDecimal km = BigDecimal.valueOf(distance).divide(new BigDecimal("1000"), 2, RoundingMode.HALF_UP);
        // 超配送距离
        if (km.compareTo(new BigDecimal(hospitalConfig.getOverKm())) > 0) {
            // Only a distance strictly greater than overKm is out of range; exactly overKm is
            // still served.
            objects[0] = DIS_TYPE_OVER;
            objects[1] = BigDecimal.ZERO;
            return objects;
        }
        // 免费路程内
        if (km.compareTo(new BigDecimal(hospitalConfig.getFreeKm())) <= 0) {
            // A distance equal to freeKm is free. The out-of-range check runs first, so it wins if
            // freeKm is set above overKm.
            objects[0] = DIS_TYPE_FREE;
            objects[1] = BigDecimal.ZERO;
            return objects;
        }
        // 基础运费，超出基础计费路程的每公里(不足1公里按1公里)叠加费用
        BigDecimal price = new BigDecimal(hospitalConfig.getBasTrip());
        BigDecimal billKm = new BigDecimal(hospitalConfig.getBillKm());
        // A distance between freeKm and billKm is charged basTrip only.
        if (km.compareTo(billKm) > 0) {
            // The excess is rounded up to whole km. With billKm 5 and 12.35 km, 7.35 becomes 8, so
            // an addFee of 2 adds 16 to a basTrip of 10, giving 26.
            BigDecimal overKm = km.subtract(billKm).setScale(0, RoundingMode.CEILING);
            price = price.add(overKm.multiply(new BigDecimal(hospitalConfig.getAddFee())));
        }
        // 收双程
        if (DOUBLE_KM.equals(hospitalConfig.getDoubleKm())) {
            // A doubleKm value of "2" doubles the whole fee, base plus surcharge, so 26 becomes
            // 52. Any other value keeps a single trip.
            price = price.multiply(new BigDecimal("2"));
        }
        // Full trace: overKm 20, freeKm 3, basTrip 10, billKm 5, addFee 2, doubleKm "2" and 12345
        // m give type 2 with a fee of 52.
        objects[0] = DIS_TYPE_CHARGE;
        objects[1] = price;
        return objects;
    }
}
