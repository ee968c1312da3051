/*
 * Declares the product operations for Product, on top of MyBatis-Plus IService. The back-office
 * operations are save, top, marketable, list, delete, detail and update. The mini-program
 * operations are a home list, a filtered list, titles, material items and product detail. Save and
 * update return a String, while top, marketable and delete return a Boolean. Each mini-program
 * call takes its own inputs, with no state shared between calls.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListChildDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramTitleDto;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.MarketableProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SmallProgramProductListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.TopProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductVo;

import java.util.HashMap;
import java.util.List;

public interface ProductService extends IService<Product> {

    String saveProduct(SaveProductVo saveProductVo);

    Boolean topProduct(TopProductVo topProductVo);

    Boolean marketableProduct(MarketableProductVo marketableProductVo);

    List<SelectListProductDto> selectListProduct(SelectListProductVo selectListProductVo);

    Boolean deleteProduct(DeleteVo deleteVo);

    DetailProductDto detailProduct(String id);

    /**
     * Unlike saveProduct, update also takes a map of header values along with the update object.
     */
    String updateProduct(UpdateProductVo updateProductVo, HashMap<String, Object> headerMap);

    /**
     * The home list takes only the appCode; filtered listing goes through smallProgramProductList.
     */
    List<SmallProgramProductListDto> smallProgramHomeProductList(String appCode);

    List<SmallProgramProductListChildDto> smallProgramProductList(SmallProgramProductListVo smallProgramProductListVo);

    List<SmallProgramTitleDto> smallProgramTitle(String id);

    List<SmallProgramMaterialDto> smallProgramMaterialItem(String id);

    /**
     * Looks a product up by viewId, scoped by organId and appCode, whereas the back-office
     * detailProduct takes only a String id.
     */
    SmallProgramProductDetailDto smallProgramProductDetail(String viewId, Integer organId, String appCode);
}
