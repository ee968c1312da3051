/*
 * Maintains the revisit doctors attached to a product. saveProductDoctor replaces the whole set
 * for one product inside a transaction. getDoctorListPage and getDoctors read rows back by the
 * productId column and map each entity through toDto. All three use the same column, so the value
 * passed as a product id or productViewId must be in the same form that saveProductDoctor stored.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ProductDoctorMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ProductDoctorListPageDto;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductDoctor;
import com.eltavel.nursingcarenewserver.pojo.vo.ProductDoctorDataVo;
import com.eltavel.nursingcarenewserver.pojo.vo.ProductDoctorListVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveProductDoctorVo;
import com.eltavel.nursingcarenewserver.service.ProductDoctorService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 套餐复诊医生 服务实现类
 * </p>
 */
@Service
public class ProductDoctorServiceImpl extends ServiceImpl<ProductDoctorMapper, ProductDoctor> implements ProductDoctorService {

    /**
     * Runs in one transaction that rolls back on any exception, so an exception while inserting
     * also undoes the delete and leaves the old doctors in place.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveProductDoctor(SaveProductDoctorVo saveProductDoctorVo) {
        String productId = saveProductDoctorVo.getProductId();
        // 先删除该套餐原有的复诊医生，开通复诊时再保存提交的医生
        this.remove(new LambdaQueryWrapper<ProductDoctor>().eq(ProductDoctor::getProductId, productId));
        List<ProductDoctorDataVo> doctors = saveProductDoctorVo.getDoctors();
        // Any revisit flag other than exactly Integer 1 counts as closed, and null counts as
        // closed too. For example, isOpenRevisit 0 with three doctors still clears the product's
        // rows, saves none and returns "YES".
        if (!Objects.equals(1, saveProductDoctorVo.getIsOpenRevisit()) || CollectionUtils.isEmpty(doctors)) {
            return "YES";
        }
        List<ProductDoctor> productDoctors = new ArrayList<>();
        for (ProductDoctorDataVo doctor : doctors) {
            ProductDoctor productDoctor = new ProductDoctor();
            // Properties are copied by name first and productId is set afterwards, so the saved
            // row always carries the request's product id whatever was copied.
            BeanUtils.copyProperties(doctor, productDoctor);
            productDoctor.setProductId(productId);
            productDoctors.add(productDoctor);
        }
        // "NO" is returned only when the batch insert reports failure, and by then the delete
        // above has already run.
        if (!this.saveBatch(productDoctors)) {
            return "NO";
        }
        return "YES";
    }

    @Override
    public ProductDoctorListPageDto getDoctorListPage(ProductDoctorListVo productDoctorListVo) {
        // Filters on productId and pages with the request's pageIndex and pageSize. For example,
        // pageIndex 2, pageSize 10 and 25 matching rows give records 11 to 20, total 25, pageNum 3
        // (the page count, not the current page) and pageIndex 2.
        Page<ProductDoctor> page = this.page(new Page<>(productDoctorListVo.getPageIndex(), productDoctorListVo.getPageSize()),
                new LambdaQueryWrapper<ProductDoctor>().eq(ProductDoctor::getProductId, productDoctorListVo.getProductId()));
        ProductDoctorListPageDto pageDto = new ProductDoctorListPageDto();
        pageDto.setProductDoctorDtoList(page.getRecords().stream().map(this::toDto).collect(Collectors.toList()));
        pageDto.setTotal(page.getTotal());
        pageDto.setPageNum(page.getPages());
        pageDto.setPageIndex(page.getCurrent());
        pageDto.setPageSize(page.getSize());
        return pageDto;
    }

    @Override
    public List<ProductDoctorDto> getDoctors(String productViewId) {
        // Compares the productId column with the given productViewId. A value with no rows yields
        // an empty list, not null.
        return this.list(new LambdaQueryWrapper<ProductDoctor>().eq(ProductDoctor::getProductId, productViewId))
                .stream().map(this::toDto).collect(Collectors.toList());
    }

    /**
     * Makes a shallow copy by matching property names, so entity fields with no counterpart in
     * ProductDoctorDto are dropped.
     */
    private ProductDoctorDto toDto(ProductDoctor productDoctor) {
        ProductDoctorDto productDoctorDto = new ProductDoctorDto();
        BeanUtils.copyProperties(productDoctor, productDoctorDto);
        return productDoctorDto;
    }
}
