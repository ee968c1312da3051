/*
 * Manages care packages, stored as product rows, through MyBatis-Plus: admin calls save, edit,
 * pin, list on and off market, delete and read packages, and mini-program calls build the catalog,
 * list and detail views. Each product has a numeric id and a generated viewId. Subitems and orders
 * point at the id, while revisit doctors, the doctor pool and organ registrations point at the
 * viewId, so every method must pick the right key for each table. Save and update write the
 * product row, then its subitems, then store the sum of subitem prices as the product price, then
 * organ registrations and doctor pool rows. The list views instead show the lowest subitem price.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.ProductConstant;
import com.eltavel.nursingcarenewserver.constant.SmallProgramConstant;
import com.eltavel.nursingcarenewserver.manage.DoctorRemoteManage;
import com.eltavel.nursingcarenewserver.mapper.MaterialItemMapper;
import com.eltavel.nursingcarenewserver.mapper.OrderMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductCategoryMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductDataDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductDoctorDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductMaterialPackageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductSpecificationDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductSpecificationValueDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailProductSubitemDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorPoolDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductRegOrganDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SelectListProductDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramMaterialItemDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductDetailDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListChildDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramProductSubitemDto;
import com.eltavel.nursingcarenewserver.pojo.dto.SmallProgramTitleDto;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;
import com.eltavel.nursingcarenewserver.pojo.entity.Orders;
import com.eltavel.nursingcarenewserver.pojo.entity.Product;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductCategory;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctor;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctorPool;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.enums.OrderStatusEnum;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteVo;
import com.eltavel.nursingcarenewserver.pojo.vo.MarketableProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.OrganRegVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ProductDoctorPoolVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductDataVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductDoctorVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductSubitemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SelectListProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SmallProgramProductListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.TopProductVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductDataVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductSubitemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateProductVo;
import com.eltavel.nursingcarenewserver.service.ProductDoctorPoolService;
import com.eltavel.nursingcarenewserver.service.ProductDoctorService;
import com.eltavel.nursingcarenewserver.service.ProductHospitalRegService;
import com.eltavel.nursingcarenewserver.service.ProductService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 套餐 服务实现类
 * </p>
 *
 */
@Service
public class ProductServiceImpl extends ServiceImpl<ProductMapper, Product> implements ProductService {


    /**
     * Logs the results of doctor pool saves and removes, and failed deletes.
     */
    private static final Logger log = LoggerFactory.getLogger(ProductServiceImpl.class);
    /**
     * Product rows; most lookups go through the view_id column, while updateById and the subitem
     * links use the numeric id.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * Subitem rows, linked to a product by its numeric id in product_id; their prices feed both
     * the stored product total and the lowest price shown in lists.
     */
    @Autowired
    private ProductSubitemMapper productSubitemMapper;

    /**
     * Category rows, resolved by view_id in the list calls and by numeric id in detailProduct.
     */
    @Autowired
    private ProductCategoryMapper productCategoryMapper;

    /**
     * Read only by selectListProduct, to count sales and add up proceeds for each product.
     */
    @Autowired
    private OrderMapper orderMapper;

    /**
     * Material items, matched to a subitem through material_package_id equal to the subitem's
     * materialId.
     */
    @Autowired
    private MaterialItemMapper materialItemMapper;

    /**
     * Revisit doctors, whose product_id column holds the product viewId rather than its numeric
     * id.
     */
    @Autowired
    private ProductDoctorService productDoctorService;

    @Resource
    private DoctorRemoteManage doctorRemoteManage;
    /**
     * Supplies the per-app overKm value in smallProgramProductDetail; it is looked up by appCode.
     */
    @Resource
    private HospitalConfigServiceImpl hospitalConfigService;
    /**
     * Doctor pool rows, whose product_id also holds the product viewId; detailProduct groups them
     * by doctor organ.
     */
    @Resource
    private ProductDoctorPoolService productDoctorPoolService;
    /**
     * Product-to-organ registrations, keyed by productViewId; the list calls use them to keep only
     * the products registered for one organ.
     */
    @Resource
    private ProductHospitalRegService productHospitalRegService;


    /**
     * 保存套餐
     *
     * @param saveProductVo 套餐vo
     * @return 是否成功
     */
    @Override
    @Transactional
    public String saveProduct(SaveProductVo saveProductVo) {
        // The appCode taken from the request body both scopes the duplicate-name check and is
        // stored on the new product.
        String appCode = saveProductVo.getAppCode();
        SaveProductDataVo saveProductDataVo = saveProductVo.getSaveProductDataVo();
        // The name must be unique among rows of the same app whose deleted flag is 0. A match
        // returns the message text instead of throwing, so nothing has been written yet.
        QueryWrapper<Product> queryWrapper = new QueryWrapper<Product>().eq("name", saveProductDataVo.getProductName())
                .eq("app_code", appCode).eq("deleted", 0);
        List<Product> productList = productMapper.selectList(queryWrapper);
//      判断套餐名是否已存在
        if (CollectionUtils.isNotEmpty(productList)) {
            return "套餐名已存在,请重新输入";
        }

        // The viewId generated here becomes the product's external key for doctors, the doctor
        // pool and organ registrations.
        Product product = new Product();
        String viewId = UniqueKeyGenerator.generateUUID();
        product.setProductCategoryId(saveProductDataVo.getProductCategoryId());
        product.setViewId(viewId);
        product.setName(saveProductDataVo.getProductName());
        product.setImage(saveProductDataVo.getProductImage());
        product.setAppCode(saveProductVo.getAppCode());
        product.setProductCategoryId(saveProductDataVo.getProductCategoryId());
        product.setFormServiceId(saveProductDataVo.getFormServiceId());
        product.setFormServiceName(saveProductDataVo.getFormServiceName());


        // Any insert count other than 1 returns "NO". Returning a value rather than throwing does
        // not trigger a rollback under @Transactional, so this and the later "NO" exits leave
        // earlier writes in place.
        int insert = productMapper.insert(product);
        if (insert != 1) {
            return "NO";
        }

        // Reads the row back by the new viewId so that productEntity carries the database id,
        // which the subitems below reference.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", product.getViewId());
        Product productEntity = productMapper.selectOne(productQueryWrapper);

        // The doctor vo is dereferenced with no null check, so the request must always include it.
        // Its productId is set to the viewId before the flag is checked.
        SaveProductDoctorVo saveProductDoctorVo = saveProductVo.getSaveProductDoctorVo();
        Integer isOpenRevisit = saveProductDoctorVo.getIsOpenRevisit();
        saveProductDoctorVo.setProductId(productEntity.getViewId());
        // Only the value 1 enables revisit and saves the doctors; null or any other value leaves
        // the flag unset. The flag is set on productEntity in memory and reaches the table through
        // the price update below.
        if (isOpenRevisit != null) {
            if (isOpenRevisit == 1) {
                productEntity.setIsOpenRevisit(1);
                productDoctorService.saveProductDoctor(saveProductDoctorVo);
            }
        }


        // The subitem list is iterated directly and must not be null; an empty list leaves the
        // product price at zero.
        List<SaveProductSubitemVo> saveProductSubitemVoList = saveProductVo.getSaveProductSubitemVoList();
        // Running total of subitem prices, stored as the product price. For example, subitems
        // priced 100 and 50 give a product price of 150. Each price must be non-null, because
        // BigDecimal.add rejects null.
        BigDecimal decimal = BigDecimal.valueOf(0d);
//      保存套餐子项
        for (SaveProductSubitemVo saveProductSubitemVo : saveProductSubitemVoList) {
            ProductSubitem productSubitem = new ProductSubitem();
            productSubitem.setViewId(UniqueKeyGenerator.generateUUID());
            // Subitems are tied to the numeric id from the read-back row, not to the viewId.
            productSubitem.setProductId(productEntity.getId());
            productSubitem.setMaterialId(saveProductSubitemVo.getMaterialId());
            productSubitem.setMaterialName(saveProductSubitemVo.getMaterialName());
            productSubitem.setSpecificationId(saveProductSubitemVo.getSpecificationId());
            productSubitem.setSpecificationName(saveProductSubitemVo.getSpecificationName());
            productSubitem.setSpecificationValueId(saveProductSubitemVo.getSpecificationValueId());
            productSubitem.setSpecificationValueName(saveProductSubitemVo.getSpecificationValueName());
            productSubitem.setUsefulLife(saveProductSubitemVo.getUsefulLife());
            productSubitem.setServiceTimes(saveProductSubitemVo.getServiceTimes());
            productSubitem.setItemPrice(saveProductSubitemVo.getItemPrice());
            productSubitem.setBasePrice(saveProductSubitemVo.getBasePrice());
            productSubitem.setServicePrice(saveProductSubitemVo.getServicePrice());
            productSubitem.setPrice(saveProductSubitemVo.getPrice());
            productSubitem.setIntroduce(saveProductSubitemVo.getIntroduce());
//          累加套餐总价
            decimal = decimal.add(saveProductSubitemVo.getPrice());
            // Subitems are inserted one at a time. The first failed insert returns "NO", and the
            // product and any subitems already inserted stay written.
            int save = productSubitemMapper.insert(productSubitem);
            if (save != 1) {
                return "NO";
            }
        }

        // The update is matched on view_id and writes the whole productEntity, so it stores the
        // computed price together with the revisit flag set above.
        UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
        productUpdateWrapper.eq("view_id", product.getViewId());
        productEntity.setPrice(decimal);
        int update = productMapper.update(productEntity, productUpdateWrapper);
        if (update != 1) {
            return "NO";
        }

        // With no organs the call ends here with "YES", so no registrations and no doctor pool
        // rows are written. Doctor pool entries reach this method only nested under their organs.
        List<OrganRegVo> organVoList = saveProductVo.getOrganVoList();
        if (CollectionUtils.isEmpty(organVoList)) {
            return "YES";
        }

//        保存套餐关联机构信息
        saveProductHospital(product, organVoList);

        // Flattens every organ's doctor list into one list. Each organ must supply a non-null
        // list, since addAll on null throws.
        List<ProductDoctorPoolVo> productDoctorVoList = new ArrayList<>();
        for (OrganRegVo organRegVo : organVoList) {
            productDoctorVoList.addAll(organRegVo.getProductDoctorVoList());
        }
        // The original product object is passed because it holds the viewId and appCode that the
        // pool and registration rows copy.
        saveProductDoctor(product, productDoctorVoList);

        return "YES";
    }

    /**
     * Builds one registration per organ with the product's appCode and viewId and a creation time
     * of now, then saves them all in a single batch. A failed batch throws a BusinessException
     * instead of returning a flag; an empty or null organ list returns at once.
     */
    private void saveProductHospital(Product product, List<OrganRegVo> organVoList) {
        if (CollectionUtils.isEmpty(organVoList)) {
            return;
        }
        List<ProductHospitalReg> productHospitalRegs = new ArrayList<>();
        organVoList.forEach(organRegVo -> {
            ProductHospitalReg productHospital = new ProductHospitalReg();
            productHospital.setOrganId(organRegVo.getOrganId());
            productHospital.setOrganName(organRegVo.getOrganName());
            productHospital.setAppCode(product.getAppCode());
            productHospital.setProductViewId(product.getViewId());
            productHospital.setCreateTime(new Date());
            productHospitalRegs.add(productHospital);
        });
        boolean saved = productHospitalRegService.saveBatch(productHospitalRegs);
        if (!saved) {
            throw new BusinessException("保存套餐关联机构失败");
        }
    }

    /**
     * Copies each pool vo onto a new entity by matching property names, then overwrites productId
     * with the product viewId, so any productId in the input is discarded. Rows are saved one at a
     * time, and the first failed save throws after the earlier rows have already been written.
     */
    private void saveProductDoctor(Product product, List<ProductDoctorPoolVo> productDoctorVoList) {
        if (CollectionUtils.isEmpty(productDoctorVoList)) {
            return;
        }
//        保存套餐医生信息(多个机构)
        productDoctorVoList.forEach(productDoctorVo -> {
            ProductDoctorPool productDoctorPool = new ProductDoctorPool();
            BeanUtils.copyProperties(productDoctorVo, productDoctorPool);
            productDoctorPool.setProductId(product.getViewId());
            boolean save = productDoctorPoolService.save(productDoctorPool);
            log.info("保存套餐医生结果{}",save);
            if (!save) {
                throw new BusinessException("保存套餐医生失败");
            }
        });
    }


    /**
     * 套餐置顶
     *
     * @param topProductVo viewId
     * @return 是否成功
     */
    @Override
    public Boolean topProduct(TopProductVo topProductVo) {
        // The product must exist, since the loaded entity is modified directly. The whole entity
        // is then written back, matched on view_id.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        productQueryWrapper.eq("view_id", topProductVo.getProductViewId());
        Product product = productMapper.selectOne(productQueryWrapper);
        UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
        productUpdateWrapper.eq("view_id", topProductVo.getProductViewId());
        // Writes whatever flag value the request carries, so the same call pins and unpins. The
        // call is not transactional, and it returns false when the update does not touch exactly
        // one row.
        product.setIsTop(topProductVo.getTop());
        int update = productMapper.update(product, productUpdateWrapper);
        if (update != 1) {
            return false;
        }
        return true;
    }


    /**
     * 套餐批量上下架
     *
     * @param marketableProductVo viewId
     * @return 是否成功
     */
    @Override
    @Transactional
    public Boolean marketableProduct(MarketableProductVo marketableProductVo) {

        // An empty list changes nothing and returns true.
        List<String> productViewIds = marketableProductVo.getProductViewIds();

        // A viewId with no matching row is skipped without notice. The first update that does not
        // touch exactly one row returns false, and the products updated before it keep their new
        // state.
        for (String viewId : productViewIds) {

            QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
            productQueryWrapper.eq("view_id", viewId);
            Product product = productMapper.selectOne(productQueryWrapper);

            if (null != product) {
                UpdateWrapper<Product> productUpdateWrapper = new UpdateWrapper<>();
                productUpdateWrapper.eq("view_id", viewId);
                // Sets the same market flag on every listed product, so one call either lists them
                // all or delists them all.
                product.setIsMarketable(marketableProductVo.getMarketable());
                int update = productMapper.update(product, productUpdateWrapper);
                if (update != 1) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 套餐列表
     *
     * @param selectListProductVo 一级分类id
     * @return Product list
     */
    @Override
    public List<SelectListProductDto> selectListProduct(SelectListProductVo selectListProductVo) {
        // A null request or an empty category viewId returns an empty list before any query runs.
        if (Objects.isNull(selectListProductVo) || StringUtils.isEmpty(selectListProductVo.getProductCategoryViewId())) {
            return new ArrayList<>();
        }
        // The category must exist, because its id is used without a null check.
        QueryWrapper<ProductCategory> wrapper = new QueryWrapper<ProductCategory>().eq("view_id", selectListProductVo.getProductCategoryViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(wrapper);
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        // The search text becomes a LIKE on name, which MyBatis-Plus wraps as %text%; an empty
        // search applies no name filter.
        if (StringUtils.isNotEmpty(selectListProductVo.getSearch())) {
            productQueryWrapper.like("name", selectListProductVo.getSearch());
        }
        productQueryWrapper.eq("product_category_id", productCategory.getId());
        // Pinned products come first, then newer ones, by descending is_top and create_time.
        productQueryWrapper.orderByDesc("is_top", "create_time");
        List<Product> productList = productMapper.selectList(productQueryWrapper);
        // The organ filter applies only when organId is non-blank and not "0", so "0" behaves like
        // no organ. For example, organId "0" lists the whole category, while "15" keeps only the
        // products registered to organ 15.
        if (StringUtils.isNotBlank(selectListProductVo.getOrganId()) && !Objects.equals("0", selectListProductVo.getOrganId())) {
            QueryWrapper<ProductHospitalReg> productHospitalRegQueryWrapper = new QueryWrapper<>();
            productHospitalRegQueryWrapper.eq("organ_id", selectListProductVo.getOrganId());
            List<ProductHospitalReg> productHospitalRegList = productHospitalRegService.list(productHospitalRegQueryWrapper);
            // An organ with no registrations returns an empty list, even when the category has
            // products.
            if(CollectionUtils.isEmpty(productHospitalRegList)){
                return new ArrayList<>();
            }
            // Keeps only the products whose viewId appears among that organ's registrations;
            // contains scans the list once per product.
            List<String> viewIds = productHospitalRegList.stream().map(ProductHospitalReg::getProductViewId).collect(Collectors.toList());
            productList = productList.stream().filter(product -> viewIds.contains(product.getViewId())).collect(Collectors.toList());
        }
        List<SelectListProductDto> list = new ArrayList<>();
        for (Product product : productList) {
            SelectListProductDto selectListProductDto = new SelectListProductDto();
            selectListProductDto.setProductId(product.getId());
            selectListProductDto.setProductViewId(product.getViewId());
            selectListProductDto.setProductName(product.getName());
            selectListProductDto.setProductImage(product.getImage());
            selectListProductDto.setMarketable(product.getIsMarketable());
            selectListProductDto.setTop(product.getIsTop());
            selectListProductDto.setProductCategoryId(product.getProductCategoryId());

//          获取final Price
            List<ProductSubitem> productSubitemList = productSubitemMapper.selectList(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId()));
            if (CollectionUtils.isNotEmpty(productSubitemList)) {
                Optional<ProductSubitem> optional = productSubitemList.stream().min(Comparator.comparing(ProductSubitem::getPrice));
                if (optional.isPresent()){
                    ProductSubitem productSubitem = optional.get();
                    selectListProductDto.setPrice(productSubitem.getPrice());
                }
            }
//          查询套餐是否有多个子项
            if (productSubitemList != null && productSubitemList.size() > 1) {
                selectListProductDto.setIsMore(SmallProgramConstant.SUBITEM_IS_MORE);
            }else {
                selectListProductDto.setIsMore(SmallProgramConstant.SUBITEM_NOT_MORE);
            }

//          查询 套餐销量金额
            List<Orders> ordersList = orderMapper.selectList(new QueryWrapper<Orders>().eq("product_id", product.getId())
                            .ne("status", OrderStatusEnum.ORDER_STATUS_YTK.getValue()));
            // Sales volume counts the product's orders, leaving out those with the
            // ORDER_STATUS_YTK status. Proceeds add up the current price of each order's subitem.
            // For example, three orders on subitems priced 50, 50 and 80 give volume 3 and
            // proceeds 180.
            if (CollectionUtils.isNotEmpty(ordersList)) {
                selectListProductDto.setSalesVolume(ordersList.size());
                BigDecimal bigDecimal = BigDecimal.valueOf(0d);
                for (Orders orders : ordersList) {
                    // Runs one subitem lookup per order, and the subitem must still resolve, since
                    // its price is read with no null check.
                    ProductSubitem productSubitem = productSubitemMapper.queryById(orders.getProductSubitemId());
                    BigDecimal price = productSubitem.getPrice();
                    bigDecimal = bigDecimal.add(price);
                }
                selectListProductDto.setProceeds(bigDecimal);
            } else {
                // A product with no counted orders reports zero sales and zero proceeds rather
                // than leaving the fields null.
                selectListProductDto.setSalesVolume(0);
                selectListProductDto.setProceeds(BigDecimal.ZERO);
            }

            list.add(selectListProductDto);

        }
        return list;
    }


    /**
     * 删除套餐
     *
     * @param deleteVo 套餐viewId
     * @return 是否成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteProduct(DeleteVo deleteVo) {
//        删除套餐信息
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<>();
        // The product is loaded before it is deleted, so its id and viewId are still available for
        // removing its child rows.
        productQueryWrapper.eq("view_id", deleteVo.getViewId());
        Product product = productMapper.selectOne(productQueryWrapper);
        // Exactly one product row must be deleted; any other count throws, and rollbackFor =
        // Exception.class rolls back the whole delete.
        int delete = productMapper.delete(productQueryWrapper);
        if (delete != 1) {
            log.info("套餐删除失败,套餐编号{}",deleteVo.getViewId());
            throw new BusinessException("套餐删除失败");
        }
//        删除套餐子项信息
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<>();
        // Subitems are matched by the numeric id. Deleting zero rows counts as a failure, so
        // deleting a product that has no subitems throws and rolls back.
        subitemQueryWrapper.eq("product_id", product.getId());
        int subitemDelete = productSubitemMapper.delete(subitemQueryWrapper);
        if (subitemDelete == 0) {
            log.info("套餐子项删除失败,套餐id{}",product.getId());
            throw new BusinessException("套餐子项删除失败");
        }

//删除套餐下的复诊医生信息
        QueryWrapper<ProductDoctor> productDoctorQueryWrapper = new QueryWrapper<>();
        // Revisit doctors are matched on the viewId from the request. They are counted first
        // because remove on zero rows returns false, which would otherwise raise "复诊医生删除失败" for a
        // product that never had any.
        productDoctorQueryWrapper.eq("product_id", deleteVo.getViewId());
        List<ProductDoctor> doctors = productDoctorService.list(productDoctorQueryWrapper);
        if (CollectionUtils.isNotEmpty(doctors)) {
            boolean remove = productDoctorService.remove(productDoctorQueryWrapper);
            if (!remove) {
                log.info("此套餐的复诊医生删除失败,套餐id{}",deleteVo.getViewId());
                throw new BusinessException("复诊医生删除失败");
            }
        }
//        删除套餐医生池信息
        LambdaQueryWrapper<ProductDoctorPool> lambdaQueryWrapper = new LambdaQueryWrapper<ProductDoctorPool>().eq(ProductDoctorPool ::getProductId, product.getViewId());
        // The doctor pool follows the same rule: if it is empty, only a log line is written;
        // otherwise a failed remove throws and rolls back.
        List<ProductDoctorPool> productDoctorList = productDoctorPoolService.list(lambdaQueryWrapper);
        if (CollectionUtils.isEmpty(productDoctorList)){
            log.info("此套餐无医生池配置");
        }else {
            boolean remove = productDoctorPoolService.remove(lambdaQueryWrapper);
            if (!remove) {
                throw new BusinessException("套餐医生池删除失败");
            }
        }

//        删除套餐关联机构信息
        LambdaQueryWrapper<ProductHospitalReg> productHospitalLambdaQueryWrapper = new LambdaQueryWrapper<ProductHospitalReg>().eq(ProductHospitalReg::getProductViewId, product.getViewId());
        // Registrations are removed without checking the result, so a product with none is still
        // deleted.
        productHospitalRegService.remove(productHospitalLambdaQueryWrapper);

        return true;
    }


    /**
     * 套餐详情
     *
     * @param viewId 套餐viewId
     * @return 套餐详情
     */
    @Override
    public DetailProductDto detailProduct(String viewId) {
        // Builds the admin detail view from the product row, its category, its subitems, its
        // revisit doctors and its doctor pool.
        DetailProductDto detailProductDto = new DetailProductDto();
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", viewId);
        // The product and its category must both exist; each is dereferenced without a null check.
        Product product = productMapper.selectOne(productQueryWrapper);
        ProductCategory productCategory = productCategoryMapper.selectById(product.getProductCategoryId());
        DetailProductDataDto detailProductDataDto = new DetailProductDataDto();
        detailProductDataDto.setProductId(product.getId());
        detailProductDataDto.setProductName(product.getName());
        detailProductDataDto.setProductImage(product.getImage());
        detailProductDataDto.setProductCategoryId(productCategory.getId());
        detailProductDataDto.setProductCategoryName(productCategory.getName());
        detailProductDataDto.setIsMarketable(product.getIsMarketable());
        detailProductDataDto.setFormServiceId(product.getFormServiceId());
        detailProductDataDto.setFormServiceName(product.getFormServiceName());
        detailProductDataDto.setAppCode(product.getAppCode());
        detailProductDataDto.setOrganId(product.getOrganId());
        detailProductDataDto.setOrganName(product.getOrganName());
        detailProductDataDto.setFormServiceId(product.getFormServiceId());
        detailProductDataDto.setFormServiceName(product.getFormServiceName());
        detailProductDto.setDetailProductDataDto(detailProductDataDto);
        //        复诊医生信息
        Integer isOpenRevisit = product.getIsOpenRevisit();
        // isOpenRevisit must be non-null, since equals is called on it. Only 1 adds the revisit
        // doctor section; otherwise that part of the result stays unset.
        if (isOpenRevisit.equals(1)) {
            List<ProductDoctorDto> doctors = productDoctorService.getDoctors(product.getViewId());
            DetailProductDoctorDto detailProductDoctorDto = new DetailProductDoctorDto();
            detailProductDoctorDto.setProductDoctors(doctors);
            detailProductDoctorDto.setIsOpenRevisit(1);
            detailProductDto.setDetailProductDoctorDto(detailProductDoctorDto);
        }
        // A single pass over the subitems fills three lists: material packages, specification
        // values and full subitem rows.
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        List<ProductSubitem> productSubitems = productSubitemMapper.selectList(subitemQueryWrapper);
        List<DetailProductMaterialPackageDto> materialList = new ArrayList<>();
        List<DetailProductSubitemDto> subitemList = new ArrayList<>();
        ArrayList<DetailProductSpecificationValueDto> specificationValueList = new ArrayList<>();
        // A single specification dto is shared by every subitem, so its id and name end up as
        // those of the last subitem. All the values go into its list. For example, sizes S and M
        // on two subitems give one specification with values [S, M].
        DetailProductSpecificationDto detailProductSpecificationDto = new DetailProductSpecificationDto();
        for (ProductSubitem productSubitem : productSubitems) {

            DetailProductMaterialPackageDto detailProductMaterialPackageDto = new DetailProductMaterialPackageDto();
            detailProductMaterialPackageDto.setMaterialPackageId(productSubitem.getMaterialId());
            detailProductMaterialPackageDto.setMaterialPackageName(productSubitem.getMaterialName());
            materialList.add(detailProductMaterialPackageDto);

            detailProductSpecificationDto.setSpecificationId(productSubitem.getSpecificationId());
            detailProductSpecificationDto.setSpecificationName(productSubitem.getSpecificationName());
            DetailProductSpecificationValueDto detailProductSpecificationValueDto = new DetailProductSpecificationValueDto();
            detailProductSpecificationValueDto.setSpecificationValueId(productSubitem.getSpecificationValueId());
            detailProductSpecificationValueDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            specificationValueList.add(detailProductSpecificationValueDto);


            DetailProductSubitemDto detailProductSubitemDto = new DetailProductSubitemDto();
            detailProductSubitemDto.setProductId(productSubitem.getProductId());
            detailProductSubitemDto.setMaterialId(productSubitem.getMaterialId());
            detailProductSubitemDto.setMaterialName(productSubitem.getMaterialName());
            detailProductSubitemDto.setSpecificationId(productSubitem.getSpecificationId());
            detailProductSubitemDto.setSpecificationName(productSubitem.getSpecificationName());
            detailProductSubitemDto.setSpecificationValueId(productSubitem.getSpecificationValueId());
            detailProductSubitemDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            detailProductSubitemDto.setUsefulLife(productSubitem.getUsefulLife());
            detailProductSubitemDto.setServiceTimes(productSubitem.getServiceTimes());
            detailProductSubitemDto.setItemPrice(productSubitem.getItemPrice());
            detailProductSubitemDto.setBasePrice(productSubitem.getBasePrice());
            detailProductSubitemDto.setServicePrice(productSubitem.getServicePrice());
            detailProductSubitemDto.setPrice(productSubitem.getPrice());
            detailProductSubitemDto.setIntroduce(productSubitem.getIntroduce());
            subitemList.add(detailProductSubitemDto);
        }
        // distinct relies on the DTOs' own equals. If that is value-based, two subitems using the
        // same material package yield a single package entry.
        detailProductDto.setDetailProductMaterialPackageDtoList(materialList.stream().distinct().collect(Collectors.toList()));
        detailProductSpecificationDto.setDetailProductSpecificationValueDtoList(specificationValueList.stream().distinct().collect(Collectors.toList()));


        detailProductDto.setDetailProductSpecificationDto(detailProductSpecificationDto);
        detailProductDto.setDetailProductSubitemDtoList(subitemList.stream().distinct().collect(Collectors.toList()));
//        查询关联机构
        LambdaQueryWrapper<ProductDoctorPool> lambdaQueryWrapper = new LambdaQueryWrapper<ProductDoctorPool>().eq(ProductDoctorPool::getProductId, product.getViewId());
        List<ProductDoctorPool> doctors = productDoctorPoolService.list(lambdaQueryWrapper);
        if (CollectionUtils.isNotEmpty(doctors)){
//          根据机构id分组
            Map<Long, List<ProductDoctorPool>> doctorOrganIdMap = doctors.stream().collect(Collectors.groupingBy(ProductDoctorPool::getDoctorOrganId));
            List<ProductRegOrganDto> productRegOrganDtoList = new ArrayList<>();

            for (Map.Entry<Long, List<ProductDoctorPool>> entry : doctorOrganIdMap.entrySet()) {
                ProductRegOrganDto productRegOrganDto = new ProductRegOrganDto();
                List<ProductDoctorPool> value = entry.getValue();
                productRegOrganDto.setOrganId(entry.getKey());
                // The organ name is taken from the first pool row of each group.
                productRegOrganDto.setOrganName(value.get(0).getDoctorOrganName());
                ArrayList<ProductDoctorPoolDto> productDoctorDtos = new ArrayList<>();
                value.forEach(productDoctor -> {
                    ProductDoctorPoolDto productDoctorDto = new ProductDoctorPoolDto();
                    BeanUtils.copyProperties(productDoctor,productDoctorDto);
                    productDoctorDtos.add(productDoctorDto);
                });
                productRegOrganDto.setProductDoctorDtoList(productDoctorDtos);
                productRegOrganDtoList.add(productRegOrganDto);
            }
            detailProductDto.setProductRegOrganDtoList(productRegOrganDtoList);

        }
        return detailProductDto;
    }

    /**
     * 更新套餐
     *
     * @param updateProductVo 套餐vo
     * @param headerMap       请求头信息
     * @return 是否成功
     */
    @Override
    @Transactional
    public String updateProduct(UpdateProductVo updateProductVo, HashMap<String, Object> headerMap) {
        // The appCode comes from the request headers here rather than the body, and the header
        // must be present, since toString is called on it.
        String appCode = headerMap.get("appCode").toString();

        UpdateProductDataVo updateProductDataVo = updateProductVo.getUpdateProductDataVo();
        // The product to edit must exist; the code below uses it without a null check.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", updateProductDataVo.getProductViewId());
        Product product = productMapper.selectOne(productQueryWrapper);
        QueryWrapper<Product> queryWrapper = new QueryWrapper<Product>().eq("name", updateProductDataVo.getProductName())
                .eq("app_code", appCode);
        List<Product> productList = productMapper.selectList(queryWrapper);
        // The duplicate check runs only when the name changes, so keeping the current name passes
        // even though the query finds the product itself. For example, renaming "A" to "B" fails
        // if any product in the same app is already named "B".
        if (!product.getName().equals(updateProductDataVo.getProductName())) {
//      判断套餐名是否已存在
            if (CollectionUtils.isNotEmpty(productList)) {
                return "套餐名已存在,请重新输入";
            }
        }

        // A blank name or image, or a category id that is null or 0, keeps the stored value.
        if (StringUtils.isNotEmpty(updateProductDataVo.getProductName())) {
            product.setName(updateProductDataVo.getProductName());
        }
        if (StringUtils.isNotEmpty(updateProductDataVo.getProductImage())) {
            product.setImage(updateProductDataVo.getProductImage());
        }
        if (updateProductDataVo.getProductCategoryId() != null && updateProductDataVo.getProductCategoryId() != 0) {
            product.setProductCategoryId(updateProductDataVo.getProductCategoryId());
        }

        // As in save, the doctor vo is required, since getIsOpenRevisit is called on it directly.
        SaveProductDoctorVo saveProductDoctorVo = updateProductVo.getSaveProductDoctorVo();
        Integer isOpenRevisit = saveProductDoctorVo.getIsOpenRevisit();

        // A value of 0 turns revisit off and removes the revisit doctors, but only if revisit was
        // on. Any other value turns it on and saves the doctors again; null, as on save, leaves
        // both untouched. Both branches that change the flag call updateById, which persists the
        // name, image and category edits above before the subitems are rebuilt.
        if (Integer.valueOf(0).equals(isOpenRevisit)) {
            if (Integer.valueOf(1).equals(product.getIsOpenRevisit())) {
                product.setIsOpenRevisit(0);
                productMapper.updateById(product);
                productDoctorService.remove(new QueryWrapper<ProductDoctor>().eq("product_id", product.getViewId()));
            }
        } else if (isOpenRevisit != null) {
            product.setIsOpenRevisit(1);
            productMapper.updateById(product);
            saveProductDoctorVo.setProductId(product.getViewId());
            productDoctorService.saveProductDoctor(saveProductDoctorVo);
        }

        // Form service fields are copied only when both the id and the name are given.
        if (!Objects.isNull(updateProductVo.getUpdateProductDataVo().getFormServiceId())
                && StringUtils.isNotEmpty(updateProductVo.getUpdateProductDataVo().getFormServiceName())) {
            product.setFormServiceId(updateProductVo.getUpdateProductDataVo().getFormServiceId());
            product.setFormServiceName(updateProductVo.getUpdateProductDataVo().getFormServiceName());
        }

//  删除所有子项，重新保存
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        productSubitemMapper.delete(subitemQueryWrapper);
        List<UpdateProductSubitemVo> updateProductSubitemVoList = updateProductVo.getUpdateProductSubitemVoList();
        // The total is recomputed from the new subitems alone. For example, new prices of 30 and
        // 70 store a product price of 100, whatever the price was before.
        BigDecimal decimal = BigDecimal.ZERO;
        for (UpdateProductSubitemVo updateProductSubitemVo : updateProductSubitemVoList) {
            ProductSubitem productSubitem = new ProductSubitem();
            productSubitem.setViewId(UniqueKeyGenerator.generateUUID());
            productSubitem.setProductId(product.getId());
            productSubitem.setMaterialId(updateProductSubitemVo.getMaterialId());
            productSubitem.setMaterialName(updateProductSubitemVo.getMaterialName());
            productSubitem.setSpecificationId(updateProductSubitemVo.getSpecificationId());
            productSubitem.setSpecificationName(updateProductSubitemVo.getSpecificationName());
            productSubitem.setSpecificationValueId(updateProductSubitemVo.getSpecificationValueId());
            productSubitem.setSpecificationValueName(updateProductSubitemVo.getSpecificationValueName());
            productSubitem.setUsefulLife(updateProductSubitemVo.getUsefulLife());
            productSubitem.setServiceTimes(updateProductSubitemVo.getServiceTimes());
            productSubitem.setItemPrice(updateProductSubitemVo.getItemPrice());
            productSubitem.setBasePrice(updateProductSubitemVo.getBasePrice());
            productSubitem.setServicePrice(updateProductSubitemVo.getServicePrice());
            productSubitem.setPrice(updateProductSubitemVo.getPrice());
            productSubitem.setIntroduce(updateProductSubitemVo.getIntroduce());
//          累加套餐总价
            decimal = decimal.add(updateProductSubitemVo.getPrice());
            // A failed subitem insert returns "NO" after the old subitems have already been
            // deleted.
            int save = productSubitemMapper.insert(productSubitem);
            if (save != 1) {
                return "NO";
            }
        }


        // These are assigned again here without the guard above, so the request's values,
        // including null, are what updateById writes.
        product.setFormServiceId(updateProductVo.getUpdateProductDataVo().getFormServiceId());
        product.setFormServiceName(updateProductVo.getUpdateProductDataVo().getFormServiceName());
        product.setPrice(decimal);
        // Every successful edit sets the product to PRODUCT_FRAME_UP, the value that the
        // mini-program queries filter on.
        product.setIsMarketable(ProductConstant.PRODUCT_FRAME_UP);
        // Writes by numeric id all the field changes made above, including the new price.
        int update = productMapper.updateById(product);
        if (update != 1) {
            return "NO";
        }

//        删除套餐关联机构信息
        LambdaQueryWrapper<ProductHospitalReg> wrapper = new LambdaQueryWrapper<ProductHospitalReg>().eq(ProductHospitalReg::getProductViewId, product.getViewId());
        productHospitalRegService.remove(wrapper);
//        删除医生池老数据
        LambdaQueryWrapper<ProductDoctorPool> lambdaQueryWrapper = new LambdaQueryWrapper<ProductDoctorPool>().eq(ProductDoctorPool::getProductId, product.getViewId());
        boolean remove = productDoctorPoolService.remove(lambdaQueryWrapper);
        log.info("删除套餐医生结果{}",remove);
//        重新添加 套餐关联机构信息
        List<OrganRegVo> organRegVoList = updateProductVo.getOrganRegVoList();
        if (CollectionUtils.isEmpty(organRegVoList)) {
            return "YES";
        }
//        保存套餐关联机构信息
        saveProductHospital(product, organRegVoList);

        // Rebuilds the pool from every organ's doctor list, as in save; each list must be
        // non-null.
        List<ProductDoctorPoolVo> productDoctorVoList = new ArrayList<>();
        for (OrganRegVo organRegVo : organRegVoList) {
            productDoctorVoList.addAll(organRegVo.getProductDoctorVoList());
        }
//        重新保存套餐医生
        saveProductDoctor(product, productDoctorVoList);


        return "YES";

    }


    /**
     * 小程序首页读取套餐分类和其下的所有套餐
     *
     * @param appCode appCode
     * @return List<SmallProgramProductListDto>
     */
    @Override
    public List<SmallProgramProductListDto> smallProgramHomeProductList(String appCode) {
        // Builds one entry per home-page category, each with its marketable products nested inside
        // it.
        List<SmallProgramProductListDto> list = new ArrayList<>();

        // Takes the categories of this app that are flagged for home display, in ascending
        // sequence order.
        QueryWrapper<ProductCategory> wrapper = new QueryWrapper<ProductCategory>()
                .eq("is_displayed_home", ProductConstant.IS_DISPLAYED_HOME)
                .eq("app_code", appCode).orderByAsc("sequence");
        List<ProductCategory> productCategoryList = productCategoryMapper.selectList(wrapper);

        for (ProductCategory productCategory : productCategoryList) {
            SmallProgramProductListDto smallProgramProductListDto = new SmallProgramProductListDto();
            smallProgramProductListDto.setProductCategoryId(productCategory.getId());
            smallProgramProductListDto.setProductCategoryViewId(productCategory.getViewId());
            smallProgramProductListDto.setProductCategoryName(productCategory.getName());
            smallProgramProductListDto.setProductCategoryIcon(productCategory.getIcon());
            smallProgramProductListDto.setOrganId(productCategory.getOrganId());
            smallProgramProductListDto.setOrganName(productCategory.getOrganName());

            // Only marketable products in each category are included, pinned ones first and then
            // newer ones.
            QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>()
                    .eq("product_category_id", productCategory.getId())
                    .eq("is_marketable", ProductConstant.PRODUCT_FRAME_UP).orderByDesc("is_top", "create_time");
            List<Product> productList = productMapper.selectList(productQueryWrapper);

            // A category with no marketable products is still listed, with its child list left
            // unset.
            if (CollectionUtils.isNotEmpty(productList)) {
                List<SmallProgramProductListChildDto> childDtos = new ArrayList<>();
                for (Product product : productList) {
                    SmallProgramProductListChildDto smallProgramProductListChildDto = new SmallProgramProductListChildDto();
                    smallProgramProductListChildDto.setProductName(product.getName());
                    smallProgramProductListChildDto.setProductUrl(product.getImage());
                    smallProgramProductListChildDto.setProductViewId(product.getViewId());
                    smallProgramProductListChildDto.setProductId(product.getId());
                    // The lowest-priced subitem supplies the shown price, service times, useful
                    // life and introduction; one query runs per product. A product with no
                    // subitems gets neither these fields nor the isMore marker.
                    List<ProductSubitem> productSubitemList = productSubitemMapper.selectList(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId()));
                    if (CollectionUtils.isNotEmpty(productSubitemList)) {
                        Optional<ProductSubitem> optional = productSubitemList.stream().min(Comparator.comparing(ProductSubitem::getPrice));
                        if (optional.isPresent()){
                            ProductSubitem productSubitem = optional.get();
                            smallProgramProductListChildDto.setPrice(productSubitem.getPrice());
                            smallProgramProductListChildDto.setServiceTimes(productSubitem.getServiceTimes());
                            smallProgramProductListChildDto.setUsefulLife(productSubitem.getUsefulLife());
                            smallProgramProductListChildDto.setIntroduce(productSubitem.getIntroduce());
                        }
//           查询套餐是否有多个子项
                        if (productSubitemList.size() > 1) {
                            smallProgramProductListChildDto.setIsMore(SmallProgramConstant.SUBITEM_IS_MORE);
                        }else {
                            smallProgramProductListChildDto.setIsMore(SmallProgramConstant.SUBITEM_NOT_MORE);
                        }
                    }
                    childDtos.add(smallProgramProductListChildDto);
                }
                smallProgramProductListDto.setSmallProgramProductListChildDtoList(childDtos);
            }
            list.add(smallProgramProductListDto);
        }

        return list;
    }

    /**
     * 小程序读取套餐分类下所有套餐
     *
     * @param smallProgramProductListVo
     * @return List<SmallProgramProductListChildDto>
     */
    @Override
    public List<SmallProgramProductListChildDto> smallProgramProductList(SmallProgramProductListVo smallProgramProductListVo) {
        // Filters one category's products, optionally by organ, sorts them by price if asked, then
        // returns one page.
        String appCode = smallProgramProductListVo.getAppCode();

        // The category must exist, since its id is read without a null check.
        QueryWrapper<ProductCategory> categoryQueryWrapper = new QueryWrapper<ProductCategory>().eq("view_id", smallProgramProductListVo.getProductCategoryViewId());
        ProductCategory productCategory = productCategoryMapper.selectOne(categoryQueryWrapper);

        // Products must match the category, be marketable and belong to the request's app.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>()
                .eq("product_category_id", productCategory.getId())
                .eq("is_marketable", ProductConstant.PRODUCT_FRAME_UP)
                .eq("app_code", appCode)
                .orderByDesc("is_top", "create_time");
        List<Product> productList = productMapper.selectList(productQueryWrapper);

        // A null or 0 organId applies no organ filter; any other value keeps only the products
        // registered to that organ.
        if (smallProgramProductListVo.getOrganId() != null && smallProgramProductListVo.getOrganId() != 0) {
//            根据机构
            QueryWrapper<ProductHospitalReg> productHospitalRegQueryWrapper = new QueryWrapper<ProductHospitalReg>()
                    .eq("organ_id", smallProgramProductListVo.getOrganId());
            List<ProductHospitalReg> productHospitalRegList = productHospitalRegService.list(productHospitalRegQueryWrapper);
            if (CollectionUtils.isEmpty(productHospitalRegList)) {
                return new ArrayList<>();
            }
            List<String> viewIds = productHospitalRegList.stream().map(ProductHospitalReg::getProductViewId).collect(Collectors.toList());
            productList = productList.stream().filter(product -> viewIds.contains(product.getViewId())).collect(Collectors.toList());

        }

            List<SmallProgramProductListChildDto> childDtos = new ArrayList<>();
            for (Product product : productList) {
                SmallProgramProductListChildDto smallProgramProductListChildDto = new SmallProgramProductListChildDto();
                smallProgramProductListChildDto.setProductName(product.getName());
                smallProgramProductListChildDto.setProductUrl(product.getImage());
                smallProgramProductListChildDto.setProductViewId(product.getViewId());
                smallProgramProductListChildDto.setProductId(product.getId());
//               子项中最低的价格作为该套餐的价格
                List<ProductSubitem> productSubitemList = productSubitemMapper.selectList(new QueryWrapper<ProductSubitem>().eq("product_id", product.getId()));
                // The minimum is empty when a product has no subitems, leaving its price and the
                // related fields null.
                Optional<ProductSubitem> optional = productSubitemList.stream().min(Comparator.comparing(ProductSubitem::getPrice));
//           查询套餐是否有多个子项
                if (productSubitemList.size() > 1) {
                    smallProgramProductListChildDto.setIsMore(SmallProgramConstant.SUBITEM_IS_MORE);
                }else {
                    smallProgramProductListChildDto.setIsMore(SmallProgramConstant.SUBITEM_NOT_MORE);
                }

                if (optional.isPresent()) {
                    ProductSubitem productSubitem = optional.get();
                    smallProgramProductListChildDto.setPrice(productSubitem.getPrice());
                    smallProgramProductListChildDto.setServiceTimes(productSubitem.getServiceTimes());
                    smallProgramProductListChildDto.setUsefulLife(productSubitem.getUsefulLife());
                    smallProgramProductListChildDto.setIntroduce(productSubitem.getIntroduce());
                }
                childDtos.add(smallProgramProductListChildDto);
            }
            if (CollectionUtils.isEmpty(childDtos)) {
                return new ArrayList<>();
            }

            // SORT_PRICE_UP sorts by price ascending and SORT_PRICE_DOWN descending; any other
            // value keeps the query order of pinned, then newest. Sorting throws if any product
            // has a null price, because Comparator.comparing rejects null keys.
            if (smallProgramProductListVo.getSortPrice() != null&& smallProgramProductListVo.getSortPrice() == SmallProgramConstant.SORT_PRICE_UP) {
                childDtos = childDtos.stream().sorted(Comparator.comparing(SmallProgramProductListChildDto::getPrice)).collect(Collectors.toList());
            } else if (smallProgramProductListVo.getSortPrice() != null&& smallProgramProductListVo.getSortPrice() == SmallProgramConstant.SORT_PRICE_DOWN) {
                childDtos = childDtos.stream().sorted(Comparator.comparing(SmallProgramProductListChildDto::getPrice).reversed()).collect(Collectors.toList());
            }
            // Paging is done in memory with a 1-based pageIndex: skip pageSize × (pageIndex − 1),
            // then take pageSize items. For example, pageSize 10 and pageIndex 3 skip 20 and
            // return items 21 to 30. Casting to long makes the multiplication use long arithmetic,
            // and a pageIndex of 0 gives a negative skip, which the stream rejects.
            List<SmallProgramProductListChildDto> list = childDtos.stream().skip((long) smallProgramProductListVo.getPageSize() * (smallProgramProductListVo.getPageIndex() - 1)).limit(smallProgramProductListVo.getPageSize()).collect(Collectors.toList());
            // A page past the end returns an empty list.
            if (CollectionUtils.isEmpty(list)) {
                return new ArrayList<>();
            }
            return list;

    }

    /**
     * 小程序详情页查询套餐所有规格参数
     *
     * @param viewId
     * @return List<SmallProgramTitleDto>
     */
    @Override
    public List<SmallProgramTitleDto> smallProgramTitle(String viewId) {
        // Looks the product up by view_id without the marketable filter, and it must exist.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", viewId);
        Product product = productMapper.selectOne(productQueryWrapper);
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        List<ProductSubitem> productSubitems = productSubitemMapper.selectList(subitemQueryWrapper);

        List<SmallProgramTitleDto> list = new ArrayList<>();

        for (ProductSubitem productSubitem : productSubitems) {
            SmallProgramTitleDto smallProgramTitleDto = new SmallProgramTitleDto();
            // Fills the title's specification fields from the subitem's specification value id and
            // name, not from the specification itself.
            smallProgramTitleDto.setSpecificationId(productSubitem.getSpecificationValueId());
            smallProgramTitleDto.setSpecificationName(productSubitem.getSpecificationValueName());
            list.add(smallProgramTitleDto);
        }
//        去重
        if (CollectionUtils.isNotEmpty(list)){
            return list.stream().distinct().collect(Collectors.toList());
        }
        return new ArrayList<>();

    }

    /**
     * 小程序查询详情页所有套餐材料包
     *
     * @param viewId
     * @return List<SmallProgramMaterialDto>
     */
    @Override
    public List<SmallProgramMaterialDto> smallProgramMaterialItem(String viewId) {
        // Returns each subitem's material package together with its items; the product must exist.
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", viewId);
        Product product = productMapper.selectOne(productQueryWrapper);
        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        List<ProductSubitem> productSubitems = productSubitemMapper.selectList(subitemQueryWrapper);

        List<SmallProgramMaterialDto> list = new ArrayList<>();

        for (ProductSubitem productSubitem : productSubitems) {
            SmallProgramMaterialDto smallProgramMaterialDto = new SmallProgramMaterialDto();

            smallProgramMaterialDto.setMaterialId(productSubitem.getMaterialId());
            smallProgramMaterialDto.setMaterialName(productSubitem.getMaterialName());

            // Items are queried once per subitem, so a package shared by several subitems is
            // loaded several times. The final distinct merges those copies only if the DTOs
            // compare by value, item lists included.
            List<MaterialItem> materialItems = materialItemMapper.selectList(new QueryWrapper<MaterialItem>()
                    .eq("material_package_id",productSubitem.getMaterialId()));
            List<SmallProgramMaterialItemDto> itemDtos = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(materialItems)){
                for (MaterialItem materialItem : materialItems) {
                    SmallProgramMaterialItemDto smallProgramMaterialItemDto = new SmallProgramMaterialItemDto();
                    smallProgramMaterialItemDto.setId(materialItem.getId());
                    smallProgramMaterialItemDto.setName(materialItem.getName());
                    smallProgramMaterialItemDto.setQuantity(materialItem.getQuantity());
                    itemDtos.add(smallProgramMaterialItemDto);
                }
            }
            smallProgramMaterialDto.setSmallProgramMaterialItemDtoList(itemDtos);
            list.add(smallProgramMaterialDto);
        }
        return list.stream().distinct().collect(Collectors.toList());
    }

    /**
     * 小程序查询套餐详情信息
     *
     * @param viewId   套餐id
     * @param organId   机构id
     * @param appCode   appCode
     * @return SmallProgramProductDetailDto
     */
    @Override
    public SmallProgramProductDetailDto smallProgramProductDetail(String viewId, Integer organId, String appCode) {
        // Combines in one pass what smallProgramTitle and smallProgramMaterialItem return, plus
        // the selectable subitems and the app's overKm setting.
        SmallProgramProductDetailDto smallProgramProductDetailDto = new SmallProgramProductDetailDto();
        // Matching on the marketable flag means that a product that is off market and one that
        // does not exist both raise "套餐已下架".
        QueryWrapper<Product> productQueryWrapper = new QueryWrapper<Product>().eq("view_id", viewId)
                .eq("is_marketable",ProductConstant.PRODUCT_FRAME_UP);
        Product product = productMapper.selectOne(productQueryWrapper);
        if (product == null) {
            throw new BusinessException("套餐已下架");
        }

        smallProgramProductDetailDto.setFormServiceId(product.getFormServiceId());
        smallProgramProductDetailDto.setFormServiceName(product.getFormServiceName());
        smallProgramProductDetailDto.setIsOpenRevisit(product.getIsOpenRevisit());


        QueryWrapper<ProductSubitem> subitemQueryWrapper = new QueryWrapper<ProductSubitem>().eq("product_id", product.getId());
        List<ProductSubitem> productSubitems = productSubitemMapper.selectList(subitemQueryWrapper);

        List<SmallProgramTitleDto> smallProgramTitleDtoList = new ArrayList<>();
        List<SmallProgramMaterialDto> smallProgramMaterialDtoList = new ArrayList<>();
        List<SmallProgramProductSubitemDto> smallProgramProductSubitemDtoList = new ArrayList<>();


        // Each subitem adds one selectable option, one specification value title and one material
        // package with its items; the three lists are then passed through distinct.
        for (ProductSubitem productSubitem : productSubitems) {

//          小程序规格选择
            SmallProgramProductSubitemDto smallProgramProductSubitemDto = new SmallProgramProductSubitemDto();
            smallProgramProductSubitemDto.setId(productSubitem.getId());
            smallProgramProductSubitemDto.setMaterialId(productSubitem.getMaterialId());
            smallProgramProductSubitemDto.setMaterialName(productSubitem.getMaterialName());
            smallProgramProductSubitemDto.setSpecificationValueId(productSubitem.getSpecificationValueId());
            smallProgramProductSubitemDto.setSpecificationValueName(productSubitem.getSpecificationValueName());
            smallProgramProductSubitemDto.setPrice(productSubitem.getPrice());
            smallProgramProductSubitemDto.setServiceTimes(productSubitem.getServiceTimes());
            smallProgramProductSubitemDto.setUsefulLife(productSubitem.getUsefulLife());
            smallProgramProductSubitemDtoList.add(smallProgramProductSubitemDto);


//          查询所有规格选项
            SmallProgramTitleDto smallProgramTitleDto = new SmallProgramTitleDto();
            smallProgramTitleDto.setSpecificationId(productSubitem.getSpecificationValueId());
            smallProgramTitleDto.setSpecificationName(productSubitem.getSpecificationValueName());
            smallProgramTitleDtoList.add(smallProgramTitleDto);


//          获取材料包和材料项
            SmallProgramMaterialDto smallProgramMaterialDto = new SmallProgramMaterialDto();

            smallProgramMaterialDto.setMaterialId(productSubitem.getMaterialId());
            smallProgramMaterialDto.setMaterialName(productSubitem.getMaterialName());

            List<MaterialItem> materialItems = materialItemMapper.selectList(new QueryWrapper<MaterialItem>()
                    .eq("material_package_id",productSubitem.getMaterialId()));
            List<SmallProgramMaterialItemDto> itemDtos = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(materialItems)){
                for (MaterialItem materialItem : materialItems) {
                    SmallProgramMaterialItemDto smallProgramMaterialItemDto = new SmallProgramMaterialItemDto();
                    smallProgramMaterialItemDto.setId(materialItem.getId());
                    smallProgramMaterialItemDto.setName(materialItem.getName());
                    smallProgramMaterialItemDto.setQuantity(materialItem.getQuantity());
                    itemDtos.add(smallProgramMaterialItemDto);
                }
            }
            smallProgramMaterialDto.setSmallProgramMaterialItemDtoList(itemDtos);
            smallProgramMaterialDtoList.add(smallProgramMaterialDto);
        }

        smallProgramProductDetailDto.setSmallProgramMaterialDtoList(smallProgramMaterialDtoList.stream().distinct().collect(Collectors.toList()));
        smallProgramProductDetailDto.setSmallProgramTitleDtoList(smallProgramTitleDtoList.stream().distinct().collect(Collectors.toList()));
        smallProgramProductDetailDto.setSmallProgramProductSubitemDtoList(smallProgramProductSubitemDtoList.stream().distinct().collect(Collectors.toList()));
        // The hospital config for the appCode must exist, since overKm is read from it without a
        // null check.
        HospitalConfig configByAppCode = hospitalConfigService.getConfigByAppCode(appCode);
        smallProgramProductDetailDto.setOverKm(configByAppCode.getOverKm());

        return smallProgramProductDetailDto;
    }
}
